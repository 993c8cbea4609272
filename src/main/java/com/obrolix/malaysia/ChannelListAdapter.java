/*
 * Binds channel rows from a cursor into list items that show a logo and a channel name. newView
 * inflates channel_list_item and tags it with an empty InfoHolder. bindView reads that holder
 * back, fills it from the current row, and sets the name and logo views.
 */
package com.obrolix.malaysia;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belronix.view.SmartImageView;
import com.obrolix.malaysia.database.LocalDatabase;
import com.obrolix.malaysia.database.ResolverInterface;

public class ChannelListAdapter extends CursorAdapter {

    private final static String TAG = ChannelListAdapter.class.getSimpleName();
    private ContentResolver resolver;
    private ResolverInterface resolverIf;

    /**
     * Per-row holder stored as the item view's tag; bindView fills only id and serviceId.
     */
    public class InfoHolder {
        int id;
        ImageView logo;
        TextView tChannelNumber;
        TextView tChannelName;
        int serviceId;
    }

    /**
     * The cursor comes first here but second in the super call. A null cursor is accepted until
     * swapCursor supplies one.
     */
    public ChannelListAdapter(Cursor c, Context context, boolean autoRequery) {
        super(context, c, autoRequery);
        resolverIf = ResolverInterface.getInstance();
        resolver = context.getContentResolver();
    }

    @Override
    public void bindView(View view, Context context, Cursor c) {
        // The tag was set in newView, so a view reaching bindView always carries an InfoHolder.
        InfoHolder info = (InfoHolder) view.getTag();
        // column indexes follow the channel projection
        int id = c.getInt(LocalDatabase.CHANNEL__ID_INDEX);
        int serviceId = c.getInt(LocalDatabase.CHANNEL_SERVICE_ID_INDEX);
        int channelNumber = c.getInt(LocalDatabase.CHANNEL_CHANNEL_NUMBER_INDEX);
        String channelName = c.getString(LocalDatabase.CHANNEL_TITLE_INDEX);
        String previewImageUrl = c.getString(LocalDatabase.CHANNEL_LOGO_INDEX);

        info.id = id;
        info.serviceId = serviceId;
        TextView tChannelName = (TextView)view.findViewById(R.id.txt_channel_name);
        SmartImageView iLogo = (SmartImageView)view.findViewById(R.id.logo);

        // The list recycles rows, so this image view may still hold the previous row's task.
        // cancelTask runs before load is called with this row's URL.
        iLogo.cancelTask();

        
        iLogo.load(previewImageUrl);



        tChannelName.setText(channelName);
        view.setTag(info);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.channel_list_item, parent, false);
        InfoHolder groupInfo = new InfoHolder();
        // The holder is created once per inflated view and reused on every later bind.
        view.setTag(groupInfo);
        return view;
    }

}
