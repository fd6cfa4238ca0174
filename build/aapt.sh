#!/bin/bash
# The AARs in target/aar: classes to target/classes; res, patched for aapt 1, with ours into R and the apk.
set -e
cd target
res=() packages=()
for aar in aar/*.aar; do
  dir=${aar%.aar}
  unzip -qo $aar -d $dir
  [ -f $dir/classes.jar ] && unzip -qo $dir/classes.jar -d classes
  [ -d $dir/res ] || continue
  find $dir/res -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"/>#<item type="id" name="\1"/>#g;s#(<attr name="android:[^"]*") format="[^"]*"#\1#g;s#<attr format="[^"]*" (name="android:)#<attr \1#g;s#"@id/#"@+id/#g' {} +
  res+=(-S $dir/res)
  packages+=($(grep -o 'package="[^"]*"' $dir/AndroidManifest.xml | cut -d'"' -f2))
done
mkdir -p r
aapt package -f -m --auto-add-overlay --no-version-vectors -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J r --extra-packages $(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:) -F resources.ap_
