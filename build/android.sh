#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aar: their classes go to
# target/classes, their res joins the app's. aapt then writes R for io.tools.next, io.ovpn and each
# library package, and the resource APK that Robolectric loads (target/app.ap_).
set -e
cd target
rm -rf aar-x generated-sources/r
mkdir -p classes generated-sources/r
res=(-S ../src/main/res) pkgs=io.ovpn
for aar in aar/*.aar; do
  d=aar-x/$(basename "$aar" .aar)
  mkdir -p "$d" && unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d classes
  done
  if [ -d "$d/res" ]; then
    # aapt 1 reads neither <id name=".."/> nor a format on an android: attr
    find "$d/res" -path '*values*' -name '*.xml' -exec sed -i -E \
      -e 's/<id name=/<item type="id" name=/' -e '/<attr [^>]*name="android:/ s/ format="[^"]*"//' {} +
    res+=(-S "$d/res")
  fi
  pkgs+=:$(sed 's/<!--.*-->//' "$d/AndroidManifest.xml" | grep -o 'package="[^"]*"' | head -1 | cut -d'"' -f2)
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F app.ap_ --extra-packages "$pkgs"
