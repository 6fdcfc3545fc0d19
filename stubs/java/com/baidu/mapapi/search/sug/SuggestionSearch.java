// Stand-in for the Baidu search SDK's SuggestionSearch (com.baidu.mapapi.search.sug): suggestions
// answered from the backend's places (see PlacesBackend); the result reaches the listener on the
// main thread.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.search.core.PlacesBackend;

import java.util.concurrent.Callable;

public class SuggestionSearch {
    private OnGetSuggestionResultListener listener;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(final SuggestionSearchOption option) {
        if (option == null || option.keyword == null || option.keyword.isEmpty()) {
            return false;
        }
        PlacesBackend.async(new Callable<SuggestionResult>() {
            @Override
            public SuggestionResult call() {
                return PlacesBackend.suggest(option.keyword, option.city);
            }
        }, new PlacesBackend.Callback<SuggestionResult>() {
            @Override
            public void onResult(SuggestionResult result) {
                if (listener != null) {
                    listener.onGetSuggestionResult(result);
                }
            }
        });
        return true;
    }

    /**
     * Only drops the listener, so a result still on its way is discarded; the SDK's destroy also
     * releases the search object's resources.
     */
    public void destroy() {
        listener = null;
    }
}
