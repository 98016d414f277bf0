/*
 * Volley request whose success listener, error listener and requestId all share one id taken from
 * a static counter.
 */
package com.valvidex.labs.otto;

import com.valvidex.labs.Utils;
import com.valvidex.labs.volleyextensions.GsonRequest;

import java.util.Map;

public class OttoGsonRequest<T> extends GsonRequest<T> {

    private static int idCounter = 1;

	/**
	 * Field initializers run after super() returns but before idCounter++, so this equals the id
	 * handed to both listeners. With idCounter at 5, the listeners and requestId all get 5, then
	 * the counter becomes 6.
	 */
	public int requestId = idCounter;

	public OttoGsonRequest(String url, Class<T> clazz) {
		super(url, clazz, new OttoSuccessListener(idCounter), new OttoErrorListener(idCounter, Utils.getTabType(clazz), clazz.getSimpleName(), url));
        idCounter++;
	}

	public OttoGsonRequest(String url, Class<T> clazz, Map<String, String> headers, int method, Map<String, String> params) {
		super(url, clazz, headers, method, params, new OttoSuccessListener(idCounter), new OttoErrorListener(idCounter, Utils.getTabType(clazz), clazz.getSimpleName(), url));
		idCounter++;
	}

}
