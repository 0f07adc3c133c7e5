/*
 * Builds the errors of the GMA domain that adapters report. Each static factory pairs one GMAEvent
 * with a message and a params array. The factories that take an ad item put its name and
 * description first and the message last, so their params read name, description, message.
 * getDomain tags every one of these errors as "GMA".
 */
package com.unity3d.scar.adapter.common;

import app.model2.ListItem;

public class GMAAdsError extends AdsError {

    /**
     * Leaves errorMessage null, so the only detail this error carries is in params.
     */
    public GMAAdsError(GMAEvent event, Object... params) {
        super(event, null, params);
    }

    public GMAAdsError(GMAEvent event, String errorMessage, Object... params) {
        super(event, errorMessage, params);
    }

    @Override
    public String getDomain() {
        return "GMA";
    }

    public static GMAAdsError adNotLoadedError(ListItem adItem) {
        // For a placement named "home", desc reads "Cannot show ad that is not loaded for
        // placement home".
        final String desc = String.format("Cannot show ad that is not loaded for placement %s", adItem.getName());
        // An Object[] handed to the varargs parameter becomes params itself, not a single element
        // of it.
        return new GMAAdsError(GMAEvent.AD_NOT_LOADED_ERROR, desc, new Object[]{adItem.getName(), adItem.getDescription(), desc});
    }

    public static GMAAdsError scarUnsupportedError(String description) {
        // The description is kept only as the message, and params is empty.
        return new GMAAdsError(GMAEvent.SCAR_UNSUPPORTED, description, new Object[0]);
    }

    public static GMAAdsError internalLoadError(ListItem adItem, String description) {
        return new GMAAdsError(GMAEvent.INTERNAL_LOAD_ERROR, description, new Object[]{adItem.getName(), adItem.getDescription(), description});
    }

    public static GMAAdsError internalShowError(ListItem adItem, String description) {
        return new GMAAdsError(GMAEvent.INTERNAL_SHOW_ERROR, description, new Object[]{
                adItem.getName(),
                adItem.getDescription(),
                description});
    }

    public static GMAAdsError internalSignalsError(String description) {
        // There is no ad item here, so params holds just the description.
        return new GMAAdsError(GMAEvent.INTERNAL_SIGNALS_ERROR, description, new Object[]{description});
    }

    /**
     * ScarAdapterBase.show reports this error, with params in the order placement, game id,
     * description.
     */
    public static GMAAdsError noAdError(String placement, String gameId, String description) {
        return new GMAAdsError(GMAEvent.NO_AD_ERROR, description, new Object[]{placement, gameId, description});
    }
}
