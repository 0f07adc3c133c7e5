package com.unity3d.scar.adapter.common;

/**
 * An error of one domain: the event it stands for, its message and the parameters that go with it.
 */
public abstract class l_2 {
    protected final Enum<?> event;
    protected final String errorMessage;
    protected final Object[] params;

    public l_2(Enum<?> event, String errorMessage, Object... params) {
        this.event = event;
        this.errorMessage = errorMessage;
        this.params = params;
    }

    public abstract String getDomain();
}
