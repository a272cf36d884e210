#!/bin/bash
# Runs in generate-sources: unpacks the AAR dependencies' classes into target/classes (test-only AARs into
# target/test-classes), generates R for the app, its extra packages and each library, and writes the
# test_config.properties through which Robolectric finds the compiled resources.
set -e
cd "$(dirname "$0")"
APP=com.talrivel.newdemo         # the manifest's package
EXTRA=com.ixdetia.educationroom  # app packages that need an R of their own, ':'-separated
mkdir -p target/classes target/test-classes/com/android/tools target/generated-sources/r
res=() pkgs=()
for a in target/aar/*.aar; do
  d=${a%.aar}
  [ -d "$d" ] || unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d target/classes
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d target/classes; done
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
for a in target/aar-test/*.aar; do
  [ -f "target/aar/$(basename "$a")" ] && continue
  unzip -p "$a" classes.jar > target/aar-test/classes.jar && unzip -qo target/aar-test/classes.jar -d target/test-classes
done
[ -n "$EXTRA" ] && pkgs+=("$EXTRA")
aapt package -f -m --auto-add-overlay -J target/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n' \
  "$PWD/target/resources.ap_" "$PWD/src/main/AndroidManifest.xml" "$APP" \
  > target/test-classes/com/android/tools/test_config.properties
