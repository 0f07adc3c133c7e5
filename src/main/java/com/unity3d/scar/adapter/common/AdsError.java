package com.unity3d.scar.adapter.common;

/**
 * An error of one domain: the event it stands for, its message and the parameters that go with it.
 */
public abstract class AdsError {
    protected final Enum<?> event;
    protected final String errorMessage;
    protected final Object[] params;

    public AdsError(Enum<?> event, String errorMessage, Object... params) {
        this.event = event;
        this.errorMessage = errorMessage;
        // The params array is kept as passed and is not copied, so a caller's later changes to it
        // show here.
        this.params = params;
    }

    public abstract String getDomain();
}
