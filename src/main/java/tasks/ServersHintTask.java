package tasks;

import android.widget.Toast;

import com.mellenex.tv2.Player;

/**
 * Shown a little after one of the first film launches: when the film has other servers, the user
 * learns that the servers button opens them.
 */
public final class ServersHintTask implements Runnable {
    public final int kind;
    public final Player player;

    public ServersHintTask(int kind, Player player) {
        this.kind = kind;
        this.player = player;
    }

    @Override
    public final void run() {
        if (player.hasSecondUrl && !player.isFinishing()) {
            Toast.makeText(player.context, "إذا لم يعمل الفيلم، جرّب السيرفرات من زر السيرفرات", Toast.LENGTH_LONG).show();
        }
    }
}
