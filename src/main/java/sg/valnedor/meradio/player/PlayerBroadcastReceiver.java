/*
 * Turns player action broadcasts into calls on a PlayerStateListener. register() subscribes this
 * receiver through the stored context for all eight action strings, onReceive maps an incoming
 * action to the one matching listener callback, and unregister() removes the subscription.
 * register() has to run before unregister(), and both use this object's own context rather than
 * the one passed to onReceive.
 */
package sg.valnedor.meradio.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Class for relating broadcast events from player
 */
public class PlayerBroadcastReceiver extends BroadcastReceiver {
    public static final String BROADCAST_READY = "player.broadcast.READY";
    public static final String BROADCAST_CLOSE = "player.broadcast.CLOSE";
    public static final String BROADCAST_PLAY = "player.broadcast.PLAY";
    public static final String BROADCAST_PAUSE = "player.broadcast.PAUSE";
    public static final String BROADCAST_NEXT = "player.broadcast.NEXT";
    public static final String BROADCAST_PREV = "player.broadcast.PREV";
    public static final String BROADCAST_FORWARD_10 = "player.broadcast.SKIP";
    public static final String BROADCAST_REPLAY_10 = "player.broadcast.BACK";
    private final PlayerStateListener listener;
    /**
     * Context used for registering and unregistering; the context given to onReceive is not used
     * for that.
     */
    private final Context context;

    public PlayerBroadcastReceiver(Context context, PlayerStateListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Actions are checked in a fixed order and at most one callback fires; PLAY must match
     * exactly, while the other actions also match when only their letter case differs. A null
     * action or one with no branch calls nothing.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Notify the listener about the received player action
        if (BROADCAST_PLAY.equals(action)) {
            listener.onPlay();
        }
        else if (BROADCAST_PAUSE.equalsIgnoreCase(action)){
            listener.onPause();
        }
        else if (BROADCAST_CLOSE.equalsIgnoreCase(action)){
            listener.onClose();
        }
        else if (BROADCAST_NEXT.equalsIgnoreCase(action)){
            listener.onNext();
        }
        else if (BROADCAST_PREV.equalsIgnoreCase(action)){
            listener.onPrev();
        }
        else if (BROADCAST_FORWARD_10.equalsIgnoreCase(action)){
            listener.onForward();
        }
        else if (BROADCAST_REPLAY_10.equalsIgnoreCase(action)){
            listener.onReplay();
        }
    }

    /**
     * Provide registration to events
     */
    public void register(){
        IntentFilter filter = new IntentFilter();
        filter.addAction(BROADCAST_READY);
        filter.addAction(BROADCAST_PLAY);
        filter.addAction(BROADCAST_PAUSE);
        filter.addAction(BROADCAST_CLOSE);
        filter.addAction(BROADCAST_NEXT);
        filter.addAction(BROADCAST_PREV);
        filter.addAction(BROADCAST_FORWARD_10);
        filter.addAction(BROADCAST_REPLAY_10);
        // No handler is passed, so onReceive is delivered on the main thread.
        context.registerReceiver(this,filter);
    }

    /**
     * Stop listening of events, unsubscribe the listener
     */
    public void unregister(){
        // Android throws IllegalArgumentException if this receiver is not currently registered, so
        // calling this twice or before register() fails.
        context.unregisterReceiver(this);
    }
}
