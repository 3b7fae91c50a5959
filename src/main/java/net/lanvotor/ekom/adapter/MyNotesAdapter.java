/*
 * Shows the user's notes in a striped list, one row per Note, with a title that is hidden when
 * empty, the note text and a delete button. Every getView call inflates a fresh row and rebinds
 * the adapter's own view fields to it, and each clickable view carries its row position as a tag.
 * Tapping the title, text or image opens a dialog with the note's text. Tapping delete hands the
 * position and the note to MyNotesFragment, and removeItem drops an entry and refreshes the list.
 */
package net.lanvotor.ekom.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welriren.framework.ui.base.BDialog;

import java.util.List;

import net.lanvotor.ekom.R;
import net.lanvotor.ekom.model.Note;
import net.lanvotor.ekom.ui.activity.MainActivity;
import net.lanvotor.ekom.ui.fragment.MyNotesFragment;

public class MyNotesAdapter extends BaseAdapter {
	private List<Note> list;
	MainActivity activity;
	private LayoutInflater inflater;
	MyNotesFragment fragment;

	@BindView(R.id.tvTitle)
	TextView tvTitle;
	@BindView(R.id.tvText)
	TextView tvText;
	@BindView(R.id.ibDelete)
	ImageButton ibDelete;
	@BindView(R.id.linear)
	LinearLayout linear;
	@BindView(R.id.im)
	ImageView im;

	private int colorMod1;
	private int colorMod2;

	public MyNotesAdapter(MainActivity activity, MyNotesFragment fragment) {
		this.activity = activity;
		this.fragment = fragment;
		inflater = activity.getLayoutInflater();

		colorMod1 = activity.getColorFromId(R.color.colorMod1);
		colorMod2 = activity.getColorFromId(R.color.colorMod2);
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		view = inflater.inflate(R.layout.row_my_notes, null);
		ButterKnife.bind(this, view);

		tvTitle.setTag(position);
		im.setTag(position);
		tvText.setTag(position);

		Note note = list.get(position);

		// An empty or null title hides the title view entirely, so the row shows only the text.
		if (!TextUtils.isEmpty(note.title)) {
			tvTitle.setText(note.title);
			tvTitle.setVisibility(View.VISIBLE);
		} else {
			tvTitle.setText("");
			tvTitle.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(note.text)) {
			tvText.setText(note.text);
		} else {
			tvText.setText("");

		}

		ibDelete.setTag(position);
		if (position % 2 == 0) {
			linear.setBackgroundColor(colorMod1);
		} else {
			linear.setBackgroundColor(colorMod2);
		}

		return view;
	}

	public void setList(List<Note> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	/**
	 * Notes after the removed one shift down by one position. The redraw rebuilds the rows, so
	 * their tags match the new positions.
	 */
	public void removeItem(int index) {
		list.remove(index);
		notifyDataSetChanged();
	}

	/**
	 * This method leaves removal to the fragment, which receives both the index and the note.
	 */
	@OnClick(R.id.ibDelete)
	void clickDelete(View sender) {
		int index = (int) sender.getTag();
		Note data = list.get(index);

		fragment.deleteFromFavorite(index, data);
	}

	@OnClick({ R.id.tvTitle, R.id.tvText, R.id.im })
	void clickShow(View sender) {
		int index = (int) sender.getTag();
		Note note = list.get(index);
		// The dialog shows only note.text, whichever of the three views was tapped.
		BDialog.getInstance(activity).showMessage(note.text);
	}
}
