/*
 * Turns a failed Volley request into a VolleyRequestFailed message on the shared event bus. The
 * message carries the request id, tab type, entity class name and URL that were fixed when the
 * listener was built.
 */
package com.valvidex.labs.otto;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valvidex.labs.Hub;
import com.valvidex.labs.messages.VolleyRequestFailed;

public class OttoErrorListener implements Response.ErrorListener {

	public int RequestId;
	public int TabType;
	public String SimpleClass;
	public String Url;

	public OttoErrorListener(int requestId, int tabType, String simpleClass, String url) {
		this.RequestId = requestId;
		this.TabType = tabType;
		this.SimpleClass = simpleClass;
		this.Url = url;
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {		
		VolleyRequestFailed msg = new VolleyRequestFailed(RequestId, TabType, SimpleClass, volleyError, Url);
		Hub.getEventBus().post(msg);
	}
}
