#!/usr/bin/env bash
# app, generate-sources: compiles src/main/res and the AAR res with Debian's aapt 1 into target/app.ap_, writes R.java
# for the app package and every AAR package, and test_config.properties for Robolectric. Then check-r.py compares the
# R classes kept in the tree with the ids aapt assigned (public.xml pins them).
set -euo pipefail
app=$1            # app module dir
root=$(cd "$app/.." && pwd)
target=${2:-$app/target}
libs=$root/android-libs/target/aar-res
rdir=$target/generated-sources/r
fw=/usr/share/android-framework-res/framework-res.apk
rm -rf "$rdir" "$target/app.ap_" && mkdir -p "$rdir" "$target/classes/com/android/tools" "$target/android-ext/res/values"

# android:lStar (API 31) is read by androidx.core; framework-res of API 29 lacks it: a tiny "android" package declares it.
cat > "$target/android-ext/res/values/attrs.xml" <<'XML'
<resources>
  <attr name="lStar" format="float"/>
  <public type="attr" name="lStar" id="0x01010647"/>
</resources>
XML
cat > "$target/android-ext/AndroidManifest.xml" <<'XML'
<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>
XML
aapt package -f -x -M "$target/android-ext/AndroidManifest.xml" -S "$target/android-ext/res" -I "$fw" \
  -F "$target/android-ext.apk" 2>&1 | grep -v 'is beyond type entryCount' || true

args=(); pkgs=()
while read -r dir pkg; do args+=(-S "$dir"); pkgs+=("$pkg"); done < "$libs/packages.txt"
# plus the packages whose R the tree holds (the SDK, the push library; their copies are held to these ids by check-r.py)
# and the aldetor sample client, whose activity uses its own package's R
extra=$(printf '%s\n' "${pkgs[@]}" com.cyridex.redwood.sdk m.client.push.library com.aldetor.aaplus.android.client | sort -u | paste -sd: -)
res=()
[ -d "$root/src/main/res" ] && res=(-S "$root/src/main/res")
[ -d "$root/src/main/assets" ] && res+=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors --max-res-version 29 \
  -M "$root/src/main/AndroidManifest.xml" "${res[@]}" "${args[@]}" \
  -I "$fw" -I "$target/android-ext.apk" --extra-packages "$extra" \
  -J "$rdir" -F "$target/app.ap_" 2>&1 | grep -v 'is beyond type entryCount' | grep -v '^warning: string .* has no default translation' || true
[ -f "$target/app.ap_" ] && [ -f "$rdir/kr/go/tornelin/healthcare/R.java" ] || { echo "aapt failed" >&2; exit 1; }
echo "android_resource_apk=$target/app.ap_" > "$target/classes/com/android/tools/test_config.properties"
python3 "$root/scripts/check-r.py" "$rdir" "$root/src/main/java"
