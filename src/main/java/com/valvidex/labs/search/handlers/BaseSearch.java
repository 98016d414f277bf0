/*
 * Receives the outcome of an Algolia request and routes it to setFailed on an exception or to
 * setCompleted with the JSON; both set successfullyCompleted and serve as hooks for subclasses.
 */
package com.valvidex.labs.search.handlers;

import com.algolia.search.saas.AlgoliaException;
import com.algolia.search.saas.CompletionHandler;

import org.json.JSONObject;

import trikita.log.Log;

public class BaseSearch implements CompletionHandler {
    public boolean successfullyCompleted;

    public void setCompleted(JSONObject response){
        this.successfullyCompleted = true;
    }

    public void setFailed(){
        this.successfullyCompleted = false;
    }




    @Override
    public void requestCompleted(JSONObject jsonObject, AlgoliaException e) {
        // On error the JSON is not passed on; the trace and status code are logged first, then
        // setFailed runs.
        if(e != null){
            e.printStackTrace();
            Log.d("algoliaException: %s", e.getStatusCode());
            setFailed();
            return;
        }

        setCompleted(jsonObject);
    }
}
