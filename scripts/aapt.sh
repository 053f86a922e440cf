#!/usr/bin/env bash
# Makes R.java for the app and its AndroidX libraries with Debian's aapt, packs the app's
# resources into target/app.ap_ for Robolectric, and puts the libraries' classes on the class path.
set -euo pipefail
cd "$(dirname "$0")/.."
aars=target/aar
res_args=()
packages=()
for aar in "$aars"/*.aar; do
    dir="${aar%.aar}"
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -d "$dir/res" ]; then
        # Debian's aapt (v1) rejects <id name="x"/> and format on redeclared android: attributes.
        find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E \
            -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
            -e 's#(<attr[^>]*name="android:[^"]*")\s+format="[^"]*"#\1#g' \
            -e 's#(<attr)\s+format="[^"]*"([^>]*name="android:[^"]*")#\1\2#g' {} +
        res_args+=(-S "$dir/res")
    fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    if [ -f "$dir/classes.jar" ]; then
        unzip -q -o "$dir/classes.jar" -x 'META-INF/*' -d target/classes
    fi
done
mkdir -p target/generated-sources/r
asset_args=()
if [ -d src/main/assets ]; then
    asset_args=(-A src/main/assets)
fi
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -J target/generated-sources/r \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${asset_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -F target/app.ap_ \
    --extra-packages "$extra"
