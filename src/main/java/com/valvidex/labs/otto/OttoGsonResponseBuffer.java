/*
 * Registers on the event bus in startSaving. stopAndProcess unregisters, reposts each entry of
 * messagesSaved in list order, then clears the list.
 */
package com.valvidex.labs.otto;

import com.valvidex.labs.BaseHandler;
import com.valvidex.labs.Hub;

import java.util.ArrayList;
import java.util.Iterator;

public class OttoGsonResponseBuffer extends BaseHandler {

	private ArrayList messagesSaved = new ArrayList();

	public OttoGsonResponseBuffer() {
	}

    /**
     * Any exception from unregister, such as when the object was never registered, is ignored so
     * that stopAndProcess can run without a prior startSaving.
     */
    private void safeUnregister() {
        try {
            Hub.getEventBus().unregister(this);
        } catch (Exception e) {}
    }

	public void startSaving() {
		Hub.getEventBus().register(this);
	}

	public void stopAndProcess() {
        safeUnregister();
		Iterator i = messagesSaved.iterator();
		while(i.hasNext()) {
			Object msg = i.next();
			Hub.getEventBus().post(msg);
		}
		messagesSaved.clear();
	}
}
