/*
 * Reacts to a channel tap by copying every usable quality variant of that channel into the
 * activity's static per-quality arrays and revealing the matching quality buttons. It then reports
 * the channel id, shows the name and opens the quality panel. Quality numbers serve directly as
 * indexes.
 */
package app.callbacks;

import android.graphics.Color;
import android.view.View;

import com.mellenex.tv2.ChannelsActivity;

import org.json.JSONObject;

public final class ChannelClickListener implements View.OnClickListener {
    public final ChannelsActivity.ChannelAdapter holder;
    public final JSONObject item;

    @Override
    public final void onClick(View view) {
        try {
            for (int i = 0; i < holder.owner.channels_array.length(); i++) {
                JSONObject channel = holder.owner.channels_array.getJSONObject(i);
                // An entry counts when its id matches the tapped item and it has either a url
                // other than "null" or "none", or an ast_info other than "null"; entries sharing a
                // quality overwrite each other, so the last wins.
                if (channel.getString("id").equals(item.getString("id"))
                        && (!channel.getString("url").equals("null") && !channel.getString("url").equals("none")
                        || !channel.getString("ast_info").equals("null"))) {
                    holder.owner.qualityButtons.get(channel.getInt("quality")).setVisibility(View.VISIBLE);
                    ChannelsActivity.url_channels[channel.getInt("quality")] = channel.getString("url");
                    ChannelsActivity.user_channels[channel.getInt("quality")] = channel.getString("user");
                    ChannelsActivity.header_channels[channel.getInt("quality")] = channel.getString("header");
                    ChannelsActivity.proxy_channels[channel.getInt("quality")] = channel.getString("proxy");
                    // id_channels is written only when ast_info is present, so otherwise that slot
                    // keeps what an earlier tap stored.
                    if (!channel.getString("ast_info").equals("null")) {
                        ChannelsActivity.id_channels[channel.getInt("quality")] = channel.getString("ast_info");
                    }
                }
            }
            ChannelsActivity.sendChannelId(holder.owner, item.getString("id"));
            holder.owner.name_channel.setText(item.getString("name"));
            holder.owner.Quality_Space.setVisibility(View.VISIBLE);
            holder.owner.getWindow().setStatusBarColor(Color.parseColor("#FF1B1B1B"));
        } catch (Exception ignored) {}
    }

    public ChannelClickListener(ChannelsActivity.ChannelAdapter holder, JSONObject item) {
        this.holder = holder;
        this.item = item;
    }
}
