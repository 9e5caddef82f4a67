/*
 * Opens, in the browser, the download link whose label names the quality tapped in a five-row
 * list. Positions 0 to 4 stand for 1080, 720, 480, 360 and 240. The handler scans the labels in
 * order and opens the url at the same index as the first label containing that number.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.mellenex.tv2.Raisia;

import java.util.ArrayList;
import java.util.List;

/**
 * OnItemClickListener — download quality list; opens the link of the chosen
 * quality in the browser.
 */
public final class QualityPickListener implements AdapterView.OnItemClickListener
{
    public final Raisia raisia;
    /**
     * labels and urls are parallel lists: the url at index i belongs to the label at index i. A
     * matched label therefore needs a url at the same index, or get throws.
     */
    public final List labels;
    public final List urls;

    public QualityPickListener(Raisia _raisia, ArrayList _labels, ArrayList _urls)
    {
        raisia = _raisia;
        labels = _labels;
        urls = _urls;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Matching is by substring, so both 1080p and 1080 HD match. Only the first match is
        // opened because of the break, and no match leaves the tap without effect.
        if (position == 0)
        {
            for (int i = 0; i < labels.size(); i++)
            {
                if (((String)labels.get(i)).contains("1080"))
                {
                    Intent i2 = new Intent(Intent.ACTION_VIEW, Uri.parse((String)urls.get(i)));
                    raisia.startActivity(i2);
                    break;
                }
            }
        }
        else if (position == 1)
        {
            for (int i = 0; i < labels.size(); i++)
            {
                if (((String)labels.get(i)).contains("720"))
                {
                    Intent i2 = new Intent(Intent.ACTION_VIEW, Uri.parse((String)urls.get(i)));
                    raisia.startActivity(i2);
                    break;
                }
            }
        }
        else if (position == 2)
        {
            for (int i = 0; i < labels.size(); i++)
            {
                if (((String)labels.get(i)).contains("480"))
                {
                    Intent i2 = new Intent(Intent.ACTION_VIEW, Uri.parse((String)urls.get(i)));
                    raisia.startActivity(i2);
                    break;
                }
            }
        }
        else if (position == 3)
        {
            for (int i = 0; i < labels.size(); i++)
            {
                if (((String)labels.get(i)).contains("360"))
                {
                        
                    Intent i2 = new Intent(Intent.ACTION_VIEW, Uri.parse((String)urls.get(i)));
                    raisia.startActivity(i2);
                    break;
                }
            }
        }
        else if (position == 4)
        {
            for (int i = 0; i < labels.size(); i++)
            {
                if (((String)labels.get(i)).contains("240"))
                {
                    Intent i2 = new Intent(Intent.ACTION_VIEW, Uri.parse((String)urls.get(i)));
                    raisia.startActivity(i2);
                    break;
                }
            } 
        } 
    } 
}
