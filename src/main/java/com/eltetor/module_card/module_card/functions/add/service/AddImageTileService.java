/*
 * Quick settings tile that opens ImageActivity with "other_way" set to true, and that switches
 * itself to the active state when the user adds it.
 */
package com.eltetor.module_card.module_card.functions.add.service;

import android.content.Intent;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;

import com.eltetor.module_card.module_card.functions.add.mvp.view.activity.ImageActivity;

/** Add image tile service in notification bar. */
public class AddImageTileService extends TileService {

    @Override
    public void onClick() {
        super.onClick();

        // FLAG_ACTIVITY_NEW_TASK is required because the start comes from a service context rather
        // than an activity.
        Intent intent = new Intent(getApplicationContext(), ImageActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("other_way", true);
        // Launches the activity and closes the quick settings panel in one call.
        startActivityAndCollapse(intent);
    }

    @Override
    public void onStartListening() {
        super.onStartListening();
    }

    @Override
    public void onStopListening() {
        super.onStopListening();
    }

    @Override
    public void onTileAdded() {
        super.onTileAdded();

        // getQsTile may return null, hence the check. Only an inactive tile is switched, and
        // updateTile pushes the new state to the panel.
        Tile tile = getQsTile();
        if (null != tile && tile.getState() == Tile.STATE_INACTIVE) {
            tile.setState(Tile.STATE_ACTIVE);
            tile.updateTile();
        }
    }

    @Override
    public void onTileRemoved() {
        super.onTileRemoved();
    }
}
