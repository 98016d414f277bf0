/*
 * Holds a boxed Integer status code and an mqtt_topic string.
 */
package com.valvidex.labs.entities;

public class TokenCheck {

    public Integer status_code;
    public String mqtt_topic;

}
