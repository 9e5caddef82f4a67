/*
 * Handles a tap in the player's quality list. It forces ExoPlayer to play the chosen track, then
 * rebuilds qualityChecked so that only the tapped row is marked.
 */
package app.callbacks;

import android.view.View;
import android.widget.AdapterView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;
import com.google.common.collect.ImmutableList;
import com.mellenex.tv2.Player;

import java.util.ArrayList;

public final class PlayerItemClickListener implements AdapterView.OnItemClickListener {
    public final Player player;

    public PlayerItemClickListener(Player player) {
        this.player = player;
    }

    // يطبّق المسار المختار على المشغل ويعلّمه وحده كمحدَّد.
    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        ExoPlayer exoPlayer = player.player;
        // position indexes two parallel lists: trackGroupIndexes gives the TrackGroup and
        // trackIndexes the track inside it. For example, position 2 overrides with group 2 and the
        // track number stored at trackIndexes[2]. Both lists must have an element at position.
        exoPlayer.setTrackSelectionParameters(exoPlayer.getTrackSelectionParameters().buildUpon().setOverrideForType(new TrackSelectionOverride((TrackGroup) player.trackGroupIndexes.get(position), ImmutableList.of(((Integer) player.trackIndexes.get(position)).intValue()))).build());
        // A new list replaces the old one, so its size always matches trackIndexes.
        this.player.qualityChecked = new ArrayList<>();
        for (int i = 0; i < this.player.trackIndexes.size(); i++) {
            // Exactly one entry is true. For three tracks and position 1, this gives [false, true,
            // false].
            this.player.qualityChecked.add(i == position ? true : false);
        }
    }
}
