/*
 * Relays both ad clicks and physical clicks to a remote ClickCallback. Both entry points lock this
 * object, do nothing when no callback is set, and log a RemoteException instead of letting it
 * propagate.
 */
package app.ads;

import android.os.RemoteException;

import app.ads2.AdClickListener;
import app.ads2.ClickCallback;

import javax.annotation.concurrent.GuardedBy;

public final class ClickForwarder implements AdClickListener, PhysicalClickListener {
  public @GuardedBy("this") ClickCallback clickListener;

  @Override public final synchronized void onPhysicalClick() { if (clickListener != null) try { clickListener.notifyClicked(); } catch (RemoteException e) { AdLog.warning("Remote Exception at onPhysicalClick.", e); } }
  @Override public final synchronized void onAdClicked() { if (clickListener != null) try { clickListener.notifyClicked(); } catch (RemoteException e) { AdLog.warning("Remote Exception at onAdClicked.", e); } }
}
