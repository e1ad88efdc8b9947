#!/bin/sh
# Part of the backend stand-in for the app's servers (a test/dev replacement, not shipped with the app).
# Makes the stand-in's self-signed TLS certificate:
#   OUTDIR/backend-keystore.p12    key and certificate for the server (PKCS12, password changeit)
#   OUTDIR/backend-truststore.p12  the certificate alone, for -Djavax.net.ssl.trustStore
#   OUTDIR/backend-cert.pem        the certificate alone, for curl --cacert
# Usage: make-cert.sh OUTDIR   (does nothing when both .p12 files exist)
set -eu

OUT=${1:?usage: make-cert.sh OUTDIR}
KS="$OUT/backend-keystore.p12"
TS="$OUT/backend-truststore.p12"
PEM="$OUT/backend-cert.pem"
PASS=changeit

if [ -f "$KS" ] && [ -f "$TS" ]; then
  echo "make-cert.sh: $KS and $TS exist"
  exit 0
fi

if [ -n "${JAVA_HOME:-}" ] && [ -x "$JAVA_HOME/bin/keytool" ]; then
  KEYTOOL="$JAVA_HOME/bin/keytool"
else
  KEYTOOL=keytool
fi

SAN="dns:backend.example,dns:api.example,dns:admin.example,dns:quiz-api.example,dns:quiz.example"
SAN="$SAN,dns:quiz-admin.example,dns:quiz-backend.example,dns:service.example,dns:posts.example"
SAN="$SAN,dns:www.googleapis.com,dns:localhost,ip:127.0.0.1"

mkdir -p "$OUT"
rm -f "$KS" "$TS" "$PEM"

"$KEYTOOL" -genkeypair -noprompt -alias backend -keyalg RSA -keysize 2048 -sigalg SHA256withRSA \
  -validity 10000 -dname "CN=backend stand-in, O=test" \
  -ext "SAN=$SAN" -ext "EKU=serverAuth" -ext "KU=digitalSignature,keyEncipherment" \
  -storetype PKCS12 -keystore "$KS" -storepass "$PASS" -keypass "$PASS"

"$KEYTOOL" -exportcert -rfc -alias backend \
  -storetype PKCS12 -keystore "$KS" -storepass "$PASS" -file "$PEM"

"$KEYTOOL" -importcert -noprompt -alias backend -file "$PEM" \
  -storetype PKCS12 -keystore "$TS" -storepass "$PASS"

echo "make-cert.sh: made $KS, $TS and $PEM"
