#!/bin/sh
# Runs in generate-sources: jetifies the AARs built on the old support library, unpacks every AAR
# (its classes into target/classes, its res/ for aapt), then has aapt write R for the app, its three
# modules and each library, the modules' R2 copies, and Robolectric's test_config.properties.
set -e
FRAMEWORK_RES="$1"
T="$PWD/target"
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
CP=$(ls "$T"/jetifier/*.jar | tr '\n' ':')
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  [ -f "$dir/.done" ] && continue
  case "$name" in
    com.alibaba.arouter-api*|com.github.Shouheng88.matisse*|com.github.arimorty.floatingsearchview*|com.bartoszlipinski.viewpropertyobjectanimator*)
      java -cp "$CP" build/Jetify.java "$aar" "$T/aar/$name.jetified.aar"
      aar="$T/aar/$name.jetified.aar" ;;
  esac
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$T/classes" -x 'META-INF/*'
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/classes" -x 'META-INF/*'; done
  touch "$dir/.done"
done
# AARs that only the tests use (Robolectric's androidx.test): classes only, onto the test class path.
for aar in "$T"/aars-test/*.aar; do
  [ -f "$aar" ] || continue
  [ -f "$T/aars/$(basename "$aar")" ] && continue
  unzip -q -o -p "$aar" classes.jar > "$T/test-aar.jar" && unzip -q -o "$T/test-aar.jar" -d "$T/test-classes" -x 'META-INF/*'
done
rm -f "$T/test-aar.jar"
RES=""; PKGS="com.eltetor.component_base:com.eltetor.module_card:com.eltetor.module_user"
for dir in "$T"/aar/*/; do
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && RES="$RES -S $dir/res"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && PKGS="$PKGS:$pkg"
done
GEN="$T/generated-sources/r"
rm -rf "$GEN"; mkdir -p "$GEN"
ASSETS=""; [ -d src/main/assets ] && ASSETS="-A src/main/assets"
aapt package -f -m --auto-add-overlay --no-version-vectors -J "$GEN" -M src/main/AndroidManifest.xml -S src/main/res $RES \
  $ASSETS -I "$FRAMEWORK_RES" -F "$T/card.ap_" --extra-packages "$PKGS"
# pom.xml excludes the first commit's androidx/cardview/R.java by path, which matches aapt's copy as well:
# aapt's copy is kept under another folder so that CardView finds its R.
mkdir -p "$GEN/aapt-cardview" && mv "$GEN/androidx/cardview/R.java" "$GEN/aapt-cardview/R.java"
for m in component_base module_card module_user; do
  sed 's/public final class R {/public final class R2 {/' "$GEN/com/eltetor/$m/R.java" > "$GEN/com/eltetor/$m/R2.java"
done
{
  echo "android_resource_apk=$T/card.ap_"
  echo "android_merged_manifest=$PWD/src/main/AndroidManifest.xml"
  echo "android_custom_package=com.eltetor.card"
  [ -d src/main/assets ] && echo "android_merged_assets=$PWD/src/main/assets"
  true
} > "$T/test-classes/com/android/tools/test_config.properties"
