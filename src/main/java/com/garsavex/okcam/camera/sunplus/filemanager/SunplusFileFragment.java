package com.garsavex.okcam.camera.sunplus.filemanager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.garsavex.okcam.camera.FileEditModeChangeListener;
import com.icatch.wificam.customer.type.ICatchFile;

import java.util.ArrayList;
import java.util.List;

/**
 * One list of Sunplus camera files (type 8 loop videos, 16 urgent videos, 32 photos); in edit
 * mode the rows can be selected.
 */
public class SunplusFileFragment extends Fragment {
    private ListView mList;
    private final List<ICatchFile> mFiles = new ArrayList<>();
    private boolean mEditMode;
    private FileEditModeChangeListener mListener;

    public static SunplusFileFragment newInstance(int column, int type) {
        SunplusFileFragment fragment = new SunplusFileFragment();
        Bundle args = new Bundle();
        args.putInt("column", column);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mList = new ListView(inflater.getContext());
        show();
        return mList;
    }

    public void setFileEditModeChangeListener(FileEditModeChangeListener listener) {
        mListener = listener;
    }

    public boolean isEditMode() {
        return mEditMode;
    }

    public void setEditMode(boolean editMode) {
        mEditMode = editMode;
        if (mList != null) {
            mList.clearChoices();
            mList.setChoiceMode(editMode ? AbsListView.CHOICE_MODE_MULTIPLE : AbsListView.CHOICE_MODE_NONE);
            mList.requestLayout();
        }
        if (mListener != null) mListener.onModeChange(editMode);
    }

    public void selectAll(boolean all) {
        if (mList == null || !mEditMode) return;
        for (int i = 0; i < mFiles.size(); i++) mList.setItemChecked(i, all);
        if (mListener != null) mListener.onAllSelect(all);
    }

    public void setData(ArrayList<ICatchFile> files) {
        mFiles.clear();
        mFiles.addAll(files);
        show();
    }

    public void empty() {
        mFiles.clear();
        show();
    }

    private void show() {
        if (mList == null || getContext() == null) return;
        List<String> names = new ArrayList<>();
        for (ICatchFile file : mFiles) names.add(file.getFileName());
        mList.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_multiple_choice, names));
    }
}
