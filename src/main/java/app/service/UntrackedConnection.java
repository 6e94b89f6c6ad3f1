package app.service;

import android.content.ServiceConnection;

/** A ServiceConnection that ConnectionTracker binds and unbinds without tracking it. */
public interface UntrackedConnection extends ServiceConnection
{
}
