/*
 * Carries a failed data fetch to TeamspeakFragment over the event bus: the throwable, which it
 * logs, and an int reason, which its subscriber does not read.
 */
package de.torderio.arioncoretsviewer.Events;

public class GetTSDataCanceledEvent {

    private Throwable throwable;
    private int reason;

    public Throwable getThrowable() {
        return throwable;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }

    public int getReason() {
        return reason;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }

    public GetTSDataCanceledEvent(Throwable throwable, int reason) {
        this.throwable = throwable; this.reason = reason;
    }
}
