/*
 * Lists the user's notes and lets the user add or delete one, reloading the whole list from the
 * server after each successful change. getMyNotes fills the adapter. The add button opens an input
 * dialog and sends the note with its own inline callback, and onResult offers a second insert path
 * for results delivered with request code 166. deleteFromFavorite asks for confirmation before it
 * removes a note. Each request carries a REQUEST_TYPE so onResponse and onFailure can tell the
 * answers apart.
 */
package net.lanvotor.ekom.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.welriren.framework.ui.base.BDialog;
import com.welriren.framework.ui.interfaces.ResultCallback;

import java.util.List;

import net.lanvotor.ekom.R;
import net.lanvotor.ekom.adapter.MyNotesAdapter;
import net.lanvotor.ekom.api.ServiceCallback;
import net.lanvotor.ekom.api.ServiceItem;
import net.lanvotor.ekom.interfaces.IResultListener;
import net.lanvotor.ekom.interfaces.IServiceResponse;
import net.lanvotor.ekom.model.Note;
import net.lanvotor.ekom.model.ResponseArray;
import net.lanvotor.ekom.model.ResponseObject;
import net.lanvotor.ekom.tools.Tools;
import net.lanvotor.ekom.ui.activity.MainActivity;

import retrofit2.Call;
import retrofit2.Response;

public class MyNotesFragment extends BaseFragment implements IServiceResponse, IResultListener {
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    private MyNotesAdapter adapter;
    /**
     * Holds the last non-empty list from the server; it is not cleared when a later load returns
     * no notes.
     */
    private List<Note> noteList;

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_my_notes;
    }

    @Override
    public void onCreateViewAfter(View v) {
        // The adapter receives this fragment, which implements IResultListener; the cast requires
        // the host activity to be a MainActivity.
        adapter = new MyNotesAdapter((MainActivity) activity, this);
        lv.setAdapter(adapter);
        getMyNotes();
    }

    /**
     * Only INSERT_NOTE requests sent with this fragment as callback, from onResult, get a failure
     * toast; failed loads and deletes show nothing.
     */
    @Override
    public void onFailure(Call call, Throwable t, ServiceItem serviceItem) {
        if (serviceItem.type == ServiceItem.REQUEST_TYPE.INSERT_NOTE)
            toast("Not eklenemedi.");
    }

    public void getMyNotes() {
        ServiceCallback callback = new ServiceCallback(ServiceItem.REQUEST_TYPE.GET_MY_NOTES, this);
        enqueue(service.getMyNotes(getUserId()), callback);
    }

    @Override
    public void onResponse(Call call, Response response, ServiceItem serviceItem) {
        if (serviceItem.type == ServiceItem.REQUEST_TYPE.GET_MY_NOTES) {
            if (response.isSuccessful()) {
                ResponseArray<Note> responseArray = (ResponseArray<Note>) response.body();
                // The list is changed only when succeed is 1; any other value leaves the previous
                // list and info text as they were.
                if (responseArray != null && responseArray.succeed == 1) {
                    if (responseArray.list != null && responseArray.list.size() > 0) {
                        tvInfo.setVisibility(View.GONE);
                        noteList = responseArray.list;
                        adapter.setList(noteList);
                    } else {
                        adapter.setList(null);
                        tvInfo.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else if (serviceItem.type == ServiceItem.REQUEST_TYPE.DELETE_FROM_FAVORITE && response.isSuccessful()) {
            ResponseObject<Boolean> responseObject = (ResponseObject<Boolean>) response.body();
            logObjectToString(responseObject);
            // There are three outcomes in order: succeed 1 reloads the list; otherwise a non-empty
            // server message is shown; otherwise a fixed toast appears. Each earlier outcome
            // returns, so only one of them happens.
            if (responseObject != null) {
                if (responseObject.succeed == 1) {
                    getMyNotes();
                    return;
                } else if (!TextUtils.isEmpty(responseObject.message)) {
                    show(responseObject.message);
                    return;
                }
            }
            toast("Market favorilerden kaldırılamadı.");
        } else if (serviceItem.type == ServiceItem.REQUEST_TYPE.INSERT_NOTE) {
            // isSuccessful is not checked here; Retrofit's body() is null for an unsuccessful
            // response, which leads to the fixed failure toast.
            ResponseObject<Boolean> responseObject = (ResponseObject<Boolean>) response.body();
            if (responseObject != null && responseObject.succeed == 1) {
                getMyNotes();
                return;
            } else if (responseObject != null && !TextUtils.isEmpty(responseObject.message)) {
                show(responseObject.message);
                return;
            }
            toast("Not eklenemedi.");
        }
    }

    @OnClick(R.id.imAdd)
    void click() {
        BDialog.getInstance(activity).showInput(null, null, null, "Notunuzu giriniz", "", InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE, 50, new ResultCallback<CharSequence>() {
            @Override
            public void onResult(CharSequence result) {
                // The input is trimmed, so a note made only of whitespace is refused with a toast
                // and sends no request.
                String note = result.toString().trim();
                if (TextUtils.isEmpty(note)) {
                    toast("Not alanı boş olamaz.");
                } else {
                    Note newNote = new Note(null, note);
                    // This insert uses its own anonymous callback rather than this fragment, so
                    // its answer never reaches the INSERT_NOTE branch of onResponse; unlike that
                    // branch, it shows a success toast before reloading.
                    ServiceCallback callback = new ServiceCallback(ServiceItem.REQUEST_TYPE.INSERT_NOTE, new IServiceResponse() {
                        @Override
                        public void onFailure(Call call, Throwable t, ServiceItem serviceItem) {
                            toast("Not eklenemedi.");
                        }

                        @Override
                        public void onResponse(Call call, Response response, ServiceItem serviceItem) {
                            ResponseObject<Boolean> responseObject = (ResponseObject<Boolean>) response.body();
                            logObjectToString(responseObject);
                            if (responseObject != null) {
                                if (responseObject.succeed == 1) {
                                    toast("Başarıyla kaydedildi.");
                                    getMyNotes();
                                    return;
                                } else if (!TextUtils.isEmpty(responseObject.message)) {
                                    show(responseObject.message);
                                    return;
                                }
                            }
                            toast("Not eklenemedi.");
                        }
                    });
                    enqueue(service.insertNote(newNote), callback);
                }
            }
        });
    }

    /**
     * The request is sent only from the dialog's positive button, with the note's id. Its answer
     * is handled by the DELETE_FROM_FAVORITE branch of onResponse, which reloads the list on
     * success.
     */
    public void deleteFromFavorite(final int position, final Note note) {
        BDialog.getInstance(activity).showMessage("Not silinecektir.", new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                Bundle b = new Bundle();
                b.putInt("position", position);
                ServiceCallback callback = new ServiceCallback(ServiceItem.REQUEST_TYPE.DELETE_FROM_FAVORITE, b, MyNotesFragment.this);
                // 5 is the favorite type used for notes
                enqueue(service.deleteFromFavorite(note.id, 5), callback);
            }
        }, null);
    }

    @Override
    public void onResult(int requestCode, Tools.RESULT_CODE result_code, Object resultData) {
        // Only request code 166 with RESULT_OK adds a note. The result is sent with the
        // INSERT_NOTE type, whose branch in onResponse reloads the list or shows the refusal.
        if (requestCode == 166 && result_code == Tools.RESULT_CODE.RESULT_OK) {
            // resultData is cast to Note, so a caller using request code 166 with RESULT_OK must
            // pass a Note.
            Note note = (Note) resultData;
            ServiceCallback callback = new ServiceCallback(ServiceItem.REQUEST_TYPE.INSERT_NOTE, this);
            enqueue(service.insertNote(note), callback);
            logObjectToString(note);
        }
    }
}
