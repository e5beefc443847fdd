#!/bin/bash
# Unpacks the AAR dependencies that Maven leaves off the class path, links all resources with Debian's aapt
# and writes the R classes (the app's, each library's, and com.valnedor.mobilesso's) and Robolectric's test config.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r $T/classes $T/test-classes/com/android/tools
args=() pkgs=(com.valnedor.mobilesso)
for a in $T/aar/*.aar; do
  d=${a%.aar}; [ -d "$d" ] || (mkdir -p "$d" && cd "$d" && unzip -qo "../$(basename "$a")" classes.jar AndroidManifest.xml 'res/*' 2>/dev/null || true)
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d $T/classes; fi
  if [ -d "$d/res" ]; then args+=(-S "$d/res"); pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r --extra-packages "$extra" -F $T/resources.ap_ \
  >$T/aapt.log 2>&1 || { grep -v 'nothing matches overlay' $T/aapt.log; exit 1; }
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=sg.valnedor.meradio\n' "$PWD/$T/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > $T/test-classes/com/android/tools/test_config.properties
