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
        ChannelsActivity.ChannelAdapter holder = this.holder;
        JSONObject item = this.item;
        try {
            for (int i = 0; i < holder.owner.channelsArray.length(); i++) {
                JSONObject channel = holder.owner.channelsArray.getJSONObject(i);
                if (channel.getString("id").equals(item.getString("id"))
                        && (!channel.getString("url").equals("null") && !channel.getString("url").equals("none")
                        || !channel.getString("ast_info").equals("null"))) {
                    holder.owner.qualityViews.get(channel.getInt("quality")).setVisibility(View.VISIBLE);
                    ChannelsActivity.channelUrls[channel.getInt("quality")] = channel.getString("url");
                    ChannelsActivity.channelUsers[channel.getInt("quality")] = channel.getString("user");
                    ChannelsActivity.channelHeaders[channel.getInt("quality")] = channel.getString("header");
                    ChannelsActivity.channelProxies[channel.getInt("quality")] = channel.getString("proxy");
                    if (!channel.getString("ast_info").equals("null")) {
                        ChannelsActivity.channelInfos[channel.getInt("quality")] = channel.getString("ast_info");
                    }
                }
            }
            ChannelsActivity.sendChannelRequest(holder.owner, item.getString("id"));
            holder.owner.channelNameView.setText(item.getString("name"));
            holder.owner.qualityPanel.setVisibility(View.VISIBLE);
            holder.owner.getWindow().setStatusBarColor(Color.parseColor("#FF1B1B1B"));
        } catch (Exception ignored) {}
    }

    public ChannelClickListener(ChannelsActivity.ChannelAdapter holder, JSONObject item) {
        this.holder = holder;
        this.item = item;
    }
}
