# Unpacks the AARs that Maven copied to target/aar and makes R with Debian's aapt.
set -e
cd target
mkdir -p r classes test-classes
for a in aar/*.aar; do
  d=${a%.aar}
  unzip -qo $a -d $d
  case $a in *monitor*|*espresso*) c=test-classes;; *) c=classes;; esac
  for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -d $c; done
  if [ -f $d/res/values/values.xml ]; then
    sed -i 's/<id /<item type="id" /' $d/res/values/values.xml
    S="$S -S $d/res" P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
  fi
done
aapt package -f --auto-add-overlay -m -M ../src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S ../src/main/res $S --extra-packages ${P#:} -J r -F resources.ap_
