#!/bin/bash
# Unpacks the AARs that Maven copied to target/aar, puts their classes into target/classes, and makes the R sources and the resource apk
# (with the config Robolectric reads) from src/main/res and each AAR's res, patched for Debian's aapt 1.
set -e
cd target
res=() pkgs=()
for a in aar/*.aar; do
  d=${a%.aar}
  unzip -qo $a -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d classes
  [ -d $d/res ] || continue
  find $d/res -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"/>#<item type="id" name="\1"/>#g;s#(<attr name="android:[^"]*") format="[^"]*"#\1#g;s#<attr format="[^"]*" (name="android:)#<attr \1#g;s#"@id/#"@+id/#g' {} +
  res+=(-S $d/res)
  pkgs+=($(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2))
done
mkdir -p r test-classes/com/android/tools
aapt package -f -m --auto-add-overlay --no-version-vectors -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J r --extra-packages $(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:) -F resources.ap_
printf 'android_merged_manifest=%s/src/main/AndroidManifest.xml\nandroid_resource_apk=%s/target/resources.ap_\nandroid_custom_package=id.kubuku.kbk3795af5\n' "$PWD/.." "$PWD/.." > test-classes/com/android/tools/test_config.properties
