/*
 * Lists the players without a team, filtered by the position chosen in a spinner, under a line
 * that counts the user's contracted players against the roster limit. onCreate fills the spinner
 * with an "all" entry followed by one entry per position, and any change of selection calls
 * loadPage. loadPage recomputes the roster count and rebuilds the list each time. Each dialog's
 * confirm listener calls loadPage again, so after an offer the count and the list are read fresh.
 * Both click handlers cast list items back to Player, which holds because the list is filled only
 * from getPlayersWithoutTeam.
 */
package com.welrimex.btmanager.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.datasource.crud.ServiceLocatorDataSourceImpl;
import com.welrimex.btmanager.domain.actionAdapter.player.GetPlayersOfTeamActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.player.GetPlayersWithoutTeamActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.team.GetMaxNumOfPlayersByTeamActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.team.GetUserTeamActionAdapter;
import com.welrimex.btmanager.domain.infrastructure.StringsManager;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.base.BaseModel;
import com.welrimex.btmanager.view.activity.base.BlankDrawerActivity;
import com.welrimex.btmanager.view.infrastructure.view.adapter.PlayerOrDraftRoundAdapter;
import com.welrimex.btmanager.view.infrastructure.view.adapter.listener.OnAdapterListener;
import com.welrimex.btmanager.view.infrastructure.view.dialog.OfferAlertDialog;
import com.welrimex.btmanager.view.infrastructure.view.dialog.PlayerAlertDialog;
import com.welrimex.btmanager.view.infrastructure.view.dialog.listener.OnDialogListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Free agency screen: the players without a team, best first, of one position or of all, and how
 * full the user's roster is. Tapping a player makes him an offer; a long tap opens his card.
 */
public class FreeAgencyActivity extends BlankDrawerActivity {

    /**
     * Returns the free agents, for one position or for all when given null.
     */
    private GetPlayersWithoutTeamActionAdapter getPlayersWithoutTeamActionAdapter;
    private GetPlayersOfTeamActionAdapter getPlayersOfTeamActionAdapter;
    private GetUserTeamActionAdapter getUserTeamActionAdapter;
    /**
     * Supplies the roster limit shown next to the current count.
     */
    private GetMaxNumOfPlayersByTeamActionAdapter getMaxNumOfPlayersByTeamActionAdapter;
    /**
     * The offer dialog; its confirm callback reloads this screen.
     */
    private OfferAlertDialog offerAlertDialog;
    private PlayerAlertDialog playerAlertDialog;

    /**
     * The spinner's index is also the position number passed to the query, with index 0 meaning
     * all positions.
     */
    private Spinner spinnerPosition;
    private TextView textViewInfo;
    private RecyclerView recyclerView;

    public static void open(Context context) {
        context.startActivity(new Intent(context, FreeAgencyActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getPlayersWithoutTeamActionAdapter = new GetPlayersWithoutTeamActionAdapter(this);
        getPlayersOfTeamActionAdapter = new GetPlayersOfTeamActionAdapter(this);
        getUserTeamActionAdapter = new GetUserTeamActionAdapter(this);
        getMaxNumOfPlayersByTeamActionAdapter = new GetMaxNumOfPlayersByTeamActionAdapter(this);
        offerAlertDialog = new OfferAlertDialog(this);
        playerAlertDialog = new PlayerAlertDialog(this);

        textViewInfo = (TextView) findViewById(R.id.textViewInfo);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerViewList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The first entry is every position, then positions 1 to 5 (5 only in basket), as in the
        // filter dialogs.
        StringsManager stringsManager = new StringsManager(this);
        List<String> positions = new ArrayList<>();
        positions.add(getString(R.string.market_filter_all));
        // Basket has five positions and the other game four. For the other game the spinner holds
        // all, 1, 2, 3 and 4, five entries in total.
        int numOfPositions = new ServiceLocatorDataSourceImpl().isBasket() ? 5 : 4;
        for (int position = 1; position <= numOfPositions; position++) {
            positions.add(stringsManager.getPositionShort(position));
        }
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, positions);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerPosition = (Spinner) findViewById(R.id.spinnerPosition);
        spinnerPosition.setAdapter(arrayAdapter);
        // Every selection rebuilds the page with the new filter. Selecting the entry already
        // chosen does not fire this listener.
        spinnerPosition.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                loadPage();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public int contentViewActivity() {
        return R.layout.activity_free_agency;
    }

    @Override
    public int navigationItem() {
        return R.id.nav_free_agency;
    }

    @Override
    public void loadPage() {
        // Players with contract years left, as the roster limit counts them.
        int numOfPlayers = 0;
        // For example, a roster of 12 with two players at zero contract years left is shown as 10
        // of the limit.
        for (Player player : getPlayersOfTeamActionAdapter.getPlayersOfTeam(getUserTeamActionAdapter.getUserTeam())) {
            if (player.getYearsContract() > 0) {
                numOfPlayers++;
            }
        }
        textViewInfo.setText(getString(R.string.free_agency_roster, numOfPlayers,
                getMaxNumOfPlayersByTeamActionAdapter.getMaxNumOfPlayersByTeam()));

        // An index of 0 (all) becomes null, meaning no position filter. So does -1, which the
        // spinner returns when nothing is selected, because the test is > 0. Index 3 filters
        // position 3.
        int selected = spinnerPosition.getSelectedItemPosition();
        // The list is copied into BaseModel form because that is what the shared adapter takes;
        // the handlers cast items back to Player.
        final List<BaseModel> players = new ArrayList<BaseModel>(
                getPlayersWithoutTeamActionAdapter.getPlayersWithoutTeam(selected > 0 ? Integer.valueOf(selected) : null));
        PlayerOrDraftRoundAdapter adapter = new PlayerOrDraftRoundAdapter(this, players, R.color.app_background_item);
        adapter.setOnAdapterListener(new OnAdapterListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The reload runs only from the dialog's confirm callback, so backing out of an
                // offer leaves the page as it is.
                offerAlertDialog.load((Player) players.get(position), new OnDialogListener() {
                    @Override
                    public void onClick(View view) {
                        loadPage();
                    }
                });
            }

            @Override
            public void onItemLongClick(View view, int position) {
                // A long tap only shows the card; with no listener passed, nothing reloads
                // afterwards.
                playerAlertDialog.load((Player) players.get(position), null);
            }
        });
        recyclerView.setAdapter(adapter);
    }
}
