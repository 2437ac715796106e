#!/usr/bin/env bash
# Builds the app as Android's tools would, from what Maven resolved in generate-sources:
#   main: unpacks the AARs, links src/main/res with theirs through Debian's aapt (R classes and the
#         resource apk Robolectric loads), compiles Kotlin (1.7.22 with kotlin-android-extensions)
#         reading the Java sources, then javac.
#   test: compiles src/test/java against it and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
PKG=com.dorreno.android

# test-parameter-injector carries Kotlin 2 module data that Kotlin 1.7 cannot read; tests do not call it.
jars() { { tr ":" "\n" < $T/${CP:-classpath.txt}; echo; ls $T/aar/*/classes.jar $T/aar/*/libs/*.jar 2>/dev/null; } | grep -v test-parameter-injector || true; }
cp_of() { jars | paste -sd:; }

kotlinc() {
  java -Xmx3g -cp "$(ls $T/kotlinc/*.jar | grep -v android-extensions | paste -sd:)" \
    org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -jvm-target 11 \
    -Xskip-metadata-version-check -nowarn -Xnullability-annotations=@android.annotation:ignore \
    -Xplugin=$T/kotlinc/kotlin-android-extensions.jar \
    -P "plugin:org.jetbrains.kotlin.android:package=$PKG,plugin:org.jetbrains.kotlin.android:variant=main;$PWD/src/main/res,plugin:org.jetbrains.kotlin.android:experimental=true" \
    "$@"
}

main() {
  rm -rf $T/aar $T/aar-classes $T/gen $T/classes && mkdir -p $T/aar $T/aar-classes $T/gen $T/classes
  local res=() pkgs=()
  for f in $T/aar-files/*.aar; do
    local d=$T/aar/$(basename "$f" .aar)
    unzip -qo "$f" -d "$d"
    # Debian's aapt reads ids declared as <item type="id">, not as <id>.
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' {} + 2>/dev/null || true
    [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/aar-classes -x "META-INF/*" 2>/dev/null || true; done
  done
  aapt package -f -m --auto-add-overlay -J $T/gen -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -v "^$PKG$" | paste -sd:)" \
    -I $FRAMEWORK -F $T/app.ap_
  local srcs
  srcs=$( (find src/main/java stubs -name '*.kt' -o -name '*.java' 2>/dev/null; find $T/gen -name '*.java') \
    | grep -v '^stubs/server/' | sort)
  kotlinc -d $T/classes -classpath "$(cp_of)" $srcs
  local java; java=$(echo "$srcs" | grep '\.java$')
  javac -nowarn -encoding UTF-8 -source 11 -target 11 -Xlint:none -Xmaxerrs 1000 -d $T/classes \
    -cp "$T/classes:$(cp_of)" $java > $T/javac.log 2>&1 || { grep -v '^warning' $T/javac.log; exit 1; }
}

test() {
  mkdir -p $T/test-classes/com/android/tools
  # The local server (stubs/server) runs beside the app, so it is built with the tests.
  local srcs; srcs=$(find src/test/java stubs/server -name '*.kt' 2>/dev/null || true)
  mkdir -p $T/test-classes/com/dorreno/server && cp stubs/server/data.json $T/test-classes/com/dorreno/server/
  [ -n "$srcs" ] && CP=test-classpath.txt kotlinc -d $T/test-classes -classpath "$T/classes:$(CP=test-classpath.txt cp_of)" $srcs
  printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n' \
    "$PWD/$T/app.ap_" "$PWD/src/main/AndroidManifest.xml" "$PKG" > $T/test-classes/com/android/tools/test_config.properties
}

"$1"
