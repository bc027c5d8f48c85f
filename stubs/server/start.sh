#!/bin/sh
# Starts the stand-in server (stubs/server) for local runs, in the background:
# compiles it into target/stubserver/classes, runs it on 127.0.0.1:80 and :443, writes its pid to
# target/stubserver/server.pid and returns when both ports answer. Stop it with
#   kill "$(cat target/stubserver/server.pid)"
# Run from the repository root.
set -e
cd "$(dirname "$0")/../.."
DIR=target/stubserver
mkdir -p "$DIR/classes"
javac -nowarn -encoding UTF-8 -d "$DIR/classes" stubs/server/src/stubserver/*.java \
    stubs/java/com/dalsaria/dangbeipaysdknew/common/util/ParamCodec.java
nohup java -cp "$DIR/classes" stubserver.StubServer "$DIR" > "$DIR/server.log" 2>&1 &
echo $! > "$DIR/server.pid"
for i in $(seq 1 100); do
    if curl -s -o /dev/null http://127.0.0.1:80/v1/tab && \
       curl -s -o /dev/null --cacert "$DIR/stubserver.pem" --resolve pay.tivox.example:443:127.0.0.1 \
            https://pay.tivox.example/newapi/getchannel.php; then
        echo "stub server running (pid $(cat "$DIR/server.pid"))"
        exit 0
    fi
    kill -0 "$(cat "$DIR/server.pid")" 2>/dev/null || { cat "$DIR/server.log"; exit 1; }
    sleep 0.2
done
echo "stub server did not answer; see $DIR/server.log"
exit 1
