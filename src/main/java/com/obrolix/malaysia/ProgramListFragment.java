/*
 * Lists the programs of one channel ordered by start time, and highlights the row whose time span
 * covers now. show() asks ProgramController to sync that channel, then restarts a CursorLoader
 * keyed on the channel's service id. The loader callbacks pass each cursor to the adapter, which
 * binds the name, a readable start time and the highlight. A local broadcast from ProgramService
 * makes the loader query again. show() must come after onCreateView, because onLoadFinished hands
 * cursors to the adapter created there.
 */
package com.obrolix.malaysia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.obrolix.malaysia.database.LocalDatabase;
import com.obrolix.malaysia.database.ResolverInterface;
import com.obrolix.malaysia.datetime.DatetimeHelper;
import com.obrolix.malaysia.program.ProgramController;
import com.obrolix.malaysia.program.ProgramService;
import com.obrolix.malaysia.program.ProgramStatus;

/**
 * Lists one channel's programs by start time, the one on now marked.
 */
public class ProgramListFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor> {
	/**
	 * The LoaderManager files the program loader under this id, and the receiver looks it up by
	 * the same value.
	 */
	public final static int PROGRAMS_LOADER_ID = 88234;
	/**
	 * Bundle key that carries the service id from show() to onCreateLoader.
	 */
	private static final String ARG_SERVICE_ID = "service_id";

	/**
	 * Created in onCreateView, then fed by onLoadFinished and onLoaderReset.
	 */
	private ProgramListAdapter programAdapter;

	/**
	 * Reloads the list when a sync ends. The inserts notify the program table's path, which a device
	 * passes on to the service path this loader watches, but a host may not.
	 */
	private BroadcastReceiver syncReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// getLoader gives null until show() has started the loader, so a sync that ends before
			// any channel is shown is ignored.
			Loader<Cursor> loader = getLoaderManager().getLoader(PROGRAMS_LOADER_ID);
			if (loader != null) {
				// onContentChanged makes a started loader load again and deliver a fresh cursor to
				// onLoadFinished.
				loader.onContentChanged();
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered in onCreate and unregistered in onDestroy, so the receiver stays active for
		// the fragment's whole life, even while its view is gone.
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(syncReceiver, new IntentFilter(ProgramService.BROADCAST_ACTION));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(syncReceiver);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView programList = (ListView) inflater.inflate(R.layout.fragment_program_list, container, false);
		programAdapter = new ProgramListAdapter(getActivity());
		programList.setAdapter(programAdapter);
		return programList;
	}

	/**
	 * Syncs the programs of the channel row _id and lists those stored for its service id.
	 */
	public void show(int _id){
		ProgramController pc = new ProgramController(getActivity());
		pc.sync(_id);

		Bundle args = new Bundle();
		// The loader filters by service id, not by the row _id, so the id is resolved here and
		// passed in the args.
		args.putInt(ARG_SERVICE_ID, ResolverInterface.getInstance().getChannelServiceId(getActivity().getContentResolver(), _id));
		// restartLoader drops the query for any earlier channel, where initLoader would reuse it.
		getLoaderManager().restartLoader(PROGRAMS_LOADER_ID, args, this);
	}

	@Override
	public Loader<Cursor> onCreateLoader(int loaderId, Bundle args) {
		// The selection is null because the URI alone narrows the rows to the service id.
		return new CursorLoader(
				getActivity(),
				ResolverInterface.getUriOfProgramServiceId(args.getInt(ARG_SERVICE_ID)),
				LocalDatabase.PROGRAM_PROJECTION,
				null,
				null,
				LocalDatabase.PROGRAM_DISPLAY_DATETIME_START + " ASC"
		);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		// swapCursor leaves closing the old cursor to the loader that owns it.
		programAdapter.swapCursor(cursor);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// The loader's cursor is about to be closed, so the adapter must stop using it.
		programAdapter.swapCursor(null);
	}

	private static class ProgramListAdapter extends CursorAdapter {
		private ProgramController pc;

		ProgramListAdapter(Context context) {
			// It starts with no cursor and flags 0, so the adapter registers no content observer
			// of its own, and requeries come only through the loader.
			super(context, null, 0);
			pc = new ProgramController(context);
		}

		@Override
		public View newView(Context context, Cursor cursor, ViewGroup parent) {
			return LayoutInflater.from(context).inflate(R.layout.program_list_item, parent, false);
		}

		@Override
		public void bindView(View view, Context context, Cursor c) {
			// Start and end stay strings in their stored display format and go unparsed to
			// DatetimeHelper and ProgramController.
			String start = c.getString(LocalDatabase.PROGRAM_DISPLAY_DATETIME_START_INDEX);
			String end = c.getString(LocalDatabase.PROGRAM_DISPLAY_DATETIME_END_INDEX);
			((TextView) view.findViewById(R.id.txt_program_name)).setText(c.getString(LocalDatabase.PROGRAM_NAME_INDEX));
			((TextView) view.findViewById(R.id.txt_program_time)).setText(DatetimeHelper.getReadableTime(start));

			boolean showing = pc.getProgramStatus(start, end) == ProgramStatus.PROGRAM_STATUS_SHOWING;
			// Resource 0 clears the background, because a recycled row view would otherwise keep
			// the highlight of the row it showed before.
			view.setBackgroundResource(showing ? R.color.now_showing : 0);
		}
	}
}
