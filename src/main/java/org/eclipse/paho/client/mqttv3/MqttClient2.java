package org.eclipse.paho.client.mqttv3;

/**
 * The app's own MQTT client for the push service: Paho's blocking MqttClient under the short
 * member names the service calls, plus a ping that waits for the broker's answer.
 */
public class MqttClient2 extends MqttClient {
    /**
     * How long a ping waits for the broker's answer; the service pings from the main thread.
     */
    private static final long PING_WAIT = 5000;

    public MqttClient2(String serverURI, String clientId, MqttClientPersistence persistence) throws MqttException {
        super(serverURI, clientId, persistence);
    }

    /**
     * disconnect
     */
    public void a() throws MqttException {
        disconnect();
    }

    /**
     * unsubscribe
     */
    public void a(String topic) throws MqttException {
        unsubscribe(topic);
    }

    /**
     * subscribe
     */
    public void a(String topic, int qos) throws MqttException {
        subscribe(topic, qos);
    }

    /**
     * setCallback
     */
    public void a(MqttCallback callback) {
        setCallback(callback);
    }

    /**
     * connect
     */
    public void a(MqttConnectOptions options) throws MqttException {
        connect(options);
    }

    /**
     * close
     */
    public void c() throws MqttException {
        close();
    }

    /**
     * isConnected
     */
    public boolean e() {
        return isConnected();
    }

    /**
     * Sends a PINGREQ and waits for the PINGRESP. Paho sends it only when the keep-alive interval
     * is due (otherwise there is nothing to wait for); a broker that does not answer in time gives
     * an MqttException.
     */
    public void f() throws MqttException {
        // Null context and listener, so the outcome comes only through the returned token.
        IMqttToken token = aClient.checkPing(null, null);
        // Null when the keep-alive interval is not yet due. The method then returns at once
        // without contacting the broker.
        if (token != null) {
            // Waits at most PING_WAIT, 5000 ms, so an unresponsive broker blocks the calling
            // thread for about five seconds before the exception.
            token.waitForCompletion(PING_WAIT);
        }
    }
}
