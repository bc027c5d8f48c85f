#!/usr/bin/env bash
# Starts the app as a user would: the stand-in server, then the launcher activity under Robolectric,
# then the remote-control keys given as arguments (KeyEvent names: DPAD_RIGHT DPAD_CENTER BACK MENU ...).
#   bash scripts/start.sh DPAD_RIGHT DPAD_CENTER
# Prints the screen after start and after each key, and writes PNGs to target/screens/.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -B test-compile dependency:build-classpath \
    -Dmdep.includeScope=test -Dmdep.excludeTypes=aar -Dmdep.outputFile=target/test.classpath
exec java -Drobolectric.usePreinstrumentedJars=false \
    -Djdk.net.hosts.file=stubs/server/hosts \
    -Djavax.net.ssl.trustStore=target/stubserver/truststore.jks -Djavax.net.ssl.trustStorePassword=stubserver \
    -cp "target/test-classes:target/classes:$(cat target/test.classpath)" \
    com.dalsaria.yoga.launch.AppLauncher "$@"
