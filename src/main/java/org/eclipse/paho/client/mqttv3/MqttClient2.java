package org.eclipse.paho.client.mqttv3;

/**
 * The app's own MQTT client for the push service: Paho's blocking MqttClient plus a ping that
 * waits for the broker's answer.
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
     * Sends a PINGREQ and waits for the PINGRESP. Paho sends it only when the keep-alive interval
     * is due (otherwise there is nothing to wait for); a broker that does not answer in time gives
     * an MqttException.
     */
    public void ping() throws MqttException {
        // The two nulls are the user context and the callback; waiting on the token below takes
        // the place of a callback.
        IMqttToken token = aClient.checkPing(null, null);
        if (token != null) {
            // Blocks the calling thread for up to 5000 ms.
            token.waitForCompletion(PING_WAIT);
        }
    }
}
