#!/usr/bin/env bash
# Unpacks every AAR that Maven copied to target/aar-files, puts its classes on the class path
# (target/classes), and links the app's resources with theirs through Debian's aapt: R.java for
# every package of the app and of the AARs, and the resource APK that Robolectric reads.
set -euo pipefail
framework=${1:-/usr/share/android-framework-res/framework-res.apk}
t=target
mkdir -p $t/aar $t/aar-classes $t/generated-sources/r $t/test-classes/com/android/tools
res_dirs=(-S src/main/res)
packages=(com.zalradex.common com.zalradex.home com.zalradex.know com.zalradex.mine com.zalradex.video)
for aar in $t/aar-files/*.aar; do
  dir=$t/aar/$(basename "$aar" .aar)
  if [ ! -d "$dir" ]; then
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d $t/aar-classes -x 'META-INF/*' 2>/dev/null; fi
    done
    if [ -d "$dir/res" ]; then
      # This aapt reads neither <id name="x"/> nor a reference to an id no one declares.
      { grep -rl '<id name=' "$dir/res" || true; } | xargs -r sed -i -E 's/<id name="([^"]+)"[^>]*\/>/<item type="id" name="\1"\/>/g'
      { grep -rl '"@id/' "$dir"/res/layout* 2>/dev/null || true; } | xargs -r sed -i 's/"@id\//"@+id\//g'
    fi
  fi
  if [ -d "$dir/res" ]; then res_dirs+=(-S "$dir/res"); fi
  packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1))
done
extra=$(IFS=:; echo "${packages[*]}")
# aapt refuses '/' in the route paths that routed screens declare as actions: they go in with '/'
# as '_' and are put back in the compiled manifest (same length, so its layout holds).
routes=$(sed -n 's/.*<action android:name="\(\/[^"]*\)".*/\1/p' src/main/AndroidManifest.xml)
manifest=$(cat src/main/AndroidManifest.xml)
for route in $routes; do manifest=${manifest//\"$route\"/\"${route//\//_}\"}; done
echo "$manifest" > $t/AndroidManifest.xml
aapt package -f -m --auto-add-overlay -M $t/AndroidManifest.xml "${res_dirs[@]}" -I "$framework" \
  -J $t/generated-sources/r -F $t/resources.ap_ --extra-packages "$extra"
python3 - $t/resources.ap_ $routes <<'PY'
import sys, zipfile
apk, routes = sys.argv[1], sys.argv[2:]
with zipfile.ZipFile(apk) as z:
    entries = [(i, z.read(i.filename)) for i in z.infolist()]
with zipfile.ZipFile(apk, 'w') as z:
    for info, data in entries:
        if info.filename == 'AndroidManifest.xml':
            for route in routes:
                for code in ('utf-16-le', 'utf-8'):
                    data = data.replace(route.replace('/', '_').encode(code), route.encode(code))
        z.writestr(info, data)
PY
base=$(pwd)
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_resource_apk=$base/$t/resources.ap_
android_custom_package=cn.zalradex.ruihua
PROPS
