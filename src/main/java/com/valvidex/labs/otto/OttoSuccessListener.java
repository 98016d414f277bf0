/*
 * Volley success listener that wraps each parsed response in the bus message class matching its
 * runtime type, tagged with the request id so subscribers can tell which request it answers.
 * messageCall is the type-to-message table, and onResponse posts its result only when a type
 * matched. T is erased at runtime, so the mapping relies entirely on instanceof checks against
 * entity and array classes.
 */
package com.valvidex.labs.otto;

import com.android.volley.Response;
import com.valvidex.labs.Hub;
import com.valvidex.labs.entities.AddtoWatchListResponse;
import com.valvidex.labs.entities.AppCategory;
import com.valvidex.labs.entities.AppDetails;
import com.valvidex.labs.entities.AppDownloaded;
import com.valvidex.labs.entities.AppListResponse;
import com.valvidex.labs.entities.AppPermission;
import com.valvidex.labs.entities.AppRating;
import com.valvidex.labs.entities.AppinWatch;
import com.valvidex.labs.entities.AuthRegister;
import com.valvidex.labs.entities.BitcoinPaymentRequestResponse;
import com.valvidex.labs.entities.DiscoverListResponse;
import com.valvidex.labs.entities.DownloadUrl;
import com.valvidex.labs.entities.GoogleToken;
import com.valvidex.labs.entities.PaypalPaymentConfirmResponse;
import com.valvidex.labs.entities.PaypalPaymentRequestResponse;
import com.valvidex.labs.entities.ReviewResponse;
import com.valvidex.labs.entities.RmfromWatchListResponse;
import com.valvidex.labs.entities.SearchResponse;
import com.valvidex.labs.entities.TokenCheck;
import com.valvidex.labs.entities.WallpaperListResponse;
import com.valvidex.labs.entities.WatchListCheckResponse;
import com.valvidex.labs.entities.XposedCategory;
import com.valvidex.labs.entities.XposedDetails;
import com.valvidex.labs.entities.XposedDownloaded;
import com.valvidex.labs.entities.XposedPermission;
import com.valvidex.labs.entities.XposedRating;
import com.valvidex.labs.entities.XposedResults;
import com.valvidex.labs.entities.XposedinWatch;
import com.valvidex.labs.messages.AddtoWatchListResponseSuccess;
import com.valvidex.labs.messages.AppCategorySuccess;
import com.valvidex.labs.messages.AppDetailsSuccess;
import com.valvidex.labs.messages.AppListSuccess;
import com.valvidex.labs.messages.AppPermissionSuccess;
import com.valvidex.labs.messages.AppWatchListSuccess;
import com.valvidex.labs.messages.AuthRegisterSuccess;
import com.valvidex.labs.messages.BaseSuccess;
import com.valvidex.labs.messages.BitcoinPaymentRequestResponseSuccess;
import com.valvidex.labs.messages.DiscoverListSuccess;
import com.valvidex.labs.messages.DownloadUrlSuccess;
import com.valvidex.labs.messages.DownloadedAppListSuccess;
import com.valvidex.labs.messages.DownloadedXposedListSuccess;
import com.valvidex.labs.messages.GoogleTokenSuccess;
import com.valvidex.labs.messages.PaypalPaymentConfirmResponseSuccess;
import com.valvidex.labs.messages.PaypalPaymentRequestResponseSuccess;
import com.valvidex.labs.messages.ReviewResponseSuccess;
import com.valvidex.labs.messages.ReviewsSuccess;
import com.valvidex.labs.messages.RmfromWatchListResponseSuccess;
import com.valvidex.labs.messages.SearchSuccess;
import com.valvidex.labs.messages.TokenCheckSuccess;
import com.valvidex.labs.messages.WallpaperListSuccess;
import com.valvidex.labs.messages.WatchListCheckResponseSuccess;
import com.valvidex.labs.messages.XposedCategorySuccess;
import com.valvidex.labs.messages.XposedDetailsSuccess;
import com.valvidex.labs.messages.XposedListSuccess;
import com.valvidex.labs.messages.XposedPermissionSuccess;
import com.valvidex.labs.messages.XposedWatchListSuccess;

public class OttoSuccessListener<T> implements Response.Listener<T> {

    /**
     * Copied into every message this listener builds.
     */
    public int requestId;

    /**
     * The id passed here is the counter value at request construction, which OttoGsonRequest also
     * stores as its requestId.
     */
    public OttoSuccessListener(int requestId) {
        this.requestId = requestId;
    }

    /**
     * Tests run top to bottom and the first match wins, so if one entity class extended another,
     * the earlier branch would take it. A null entity or an unlisted type leaves msg null.
     */
    public Object messageCall(T entity) {
        BaseSuccess msg = null;
        if(entity instanceof AuthRegister) {
            // The entity becomes the message payload as is; Otto routes on the message class, not
            // on the payload.
            msg = new AuthRegisterSuccess<>(requestId, entity);
        } else if (entity instanceof AppListResponse) {
            msg = new AppListSuccess<>(requestId, entity);
        } else if(entity instanceof AppDownloaded[]) {
            msg = new DownloadedAppListSuccess<>(requestId, entity);
        } else if(entity instanceof AppCategory[]) {
            msg = new AppCategorySuccess<>(requestId, entity);
        } else if(entity instanceof AppPermission[]) {
            msg = new AppPermissionSuccess<>(requestId, entity);
        } else if(entity instanceof AppDetails) {
            msg = new AppDetailsSuccess<>(requestId, entity);
        } else if(entity instanceof AppRating) {
            msg = new ReviewsSuccess<>(requestId, entity);
        } else if(entity instanceof ReviewResponse) {
            msg = new ReviewResponseSuccess<>(requestId, entity);
        } else if(entity instanceof DownloadUrl) {
            msg = new DownloadUrlSuccess<>(requestId, entity);
        } else if(entity instanceof XposedDownloaded[]) {
            msg = new DownloadedXposedListSuccess<>(requestId, entity);
        } else if(entity instanceof XposedinWatch[]) {
            msg = new XposedWatchListSuccess<>(requestId, entity);
        }  else if(entity instanceof XposedResults[]) {
            msg = new XposedListSuccess<>(requestId, entity);
        }  else if(entity instanceof XposedCategory[]) {
            msg = new XposedCategorySuccess<>(requestId, entity);
        } else if(entity instanceof XposedPermission[]) {
            msg = new XposedPermissionSuccess<>(requestId, entity);
        } else if(entity instanceof XposedRating) {
            msg = new ReviewsSuccess<>(requestId, entity);
        } else if(entity instanceof XposedDetails) {
            msg = new XposedDetailsSuccess<>(requestId, entity);
        } else if(entity instanceof SearchResponse) {
            msg = new SearchSuccess<>(requestId, entity);
        } else if(entity instanceof AddtoWatchListResponse) {
            msg = new AddtoWatchListResponseSuccess<>(requestId, entity);
        } else if(entity instanceof RmfromWatchListResponse) {
            msg = new RmfromWatchListResponseSuccess<>(requestId, entity);
        } else if(entity instanceof WatchListCheckResponse) {
            msg = new WatchListCheckResponseSuccess<>(requestId, entity);
        } else if(entity instanceof AppinWatch[]) {
            msg = new AppWatchListSuccess<>(requestId, entity);
        } else if(entity instanceof GoogleToken) {
            msg = new GoogleTokenSuccess<>(requestId, entity);
        } else if(entity instanceof TokenCheck) {
            msg = new TokenCheckSuccess<>(requestId, entity);
        }
        else if(entity instanceof DiscoverListResponse) {
            msg = new DiscoverListSuccess<>(requestId, entity);
        }
        else if(entity instanceof BitcoinPaymentRequestResponse) {
            msg = new BitcoinPaymentRequestResponseSuccess<>(requestId, entity);
        }
        else if(entity instanceof PaypalPaymentRequestResponse) {
            msg = new PaypalPaymentRequestResponseSuccess<>(requestId, entity);
        }
        else if(entity instanceof PaypalPaymentConfirmResponse) {
            msg = new PaypalPaymentConfirmResponseSuccess<>(requestId, entity);
        }
        else if(entity instanceof WallpaperListResponse) {
            msg = new WallpaperListSuccess<>(requestId, entity);
        }
        // Null here means no message class exists for this entity type.
        return msg;
    }

    @Override
	public void onResponse(T response) {
        Object obj = messageCall(response);
        // Unmatched responses are dropped silently: neither a success nor a failure message is
        // posted, so a caller waiting on the request id hears nothing.
        if(obj!=null) {
            Hub.getEventBus().post(obj);
        }
	}   
}
