# Unpacks the Android libraries, makes R and the resource apk with aapt, and tells Robolectric where they are.
set -e
T=target
mkdir -p $T/generated-sources/r $T/test-config/com/android/tools $T/classes $T/test-classes
(mkdir -p $T/abs && cd $T/abs && unzip -qo ../aar/actionbarsherlock-4.4.0.aar && cd ../classes && unzip -qo ../abs/classes.jar)
(mkdir -p $T/numberpicker && cd $T/numberpicker && unzip -qo ../aar/android-numberpicker-1.0.0.apklib)
(mkdir -p $T/monitor && cd $T/monitor && unzip -qo ../aar/monitor-1.8.0.aar && cd ../test-classes && unzip -qo ../monitor/classes.jar)
aapt package -f -m --auto-add-overlay --extra-packages com.actionbarsherlock:net.simonvt.numberpicker \
  -M src/main/AndroidManifest.xml -S src/main/res -S $T/abs/res -S $T/numberpicker/res -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/resources.ap_
echo "aapt generated:" $(cd $T/generated-sources/r && find . -name R.java | sort)
# The project keeps its own Manifest.java.
rm -f $T/generated-sources/r/ir/pelvazo/zekraneh/Manifest.java
cat > $T/test-config/com/android/tools/test_config.properties <<P
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$(pwd)/$T/resources.ap_
android_merged_assets=$(pwd)/src/main/assets
android_custom_package=ir.pelvazo.zekraneh
P
