package ir.pelvazo.zekraneh.services;

/** Receives the body of a finished request (see PostService for the error strings). */
public interface ServiceCallback {
    void onTaskComplete(String result);
}
