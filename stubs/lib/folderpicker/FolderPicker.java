// Replacement for the unserved folder-picker library: a plain list of folders below external storage.
package lib.folderpicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FolderPicker extends Activity {

    private static final String SELECT = "Select this folder";
    private static final String UP = "..";

    public File root, current;
    public ListView list;

    private final List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        root = Environment.getExternalStorageDirectory();
        if (!root.exists()) {
            root.mkdirs();
        }
        list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    setResult(RESULT_OK, new Intent().putExtra("data", relativePath()));
                    finish();
                } else if (position == 1 && isBelowRoot()) {
                    show(current.getParentFile());
                } else {
                    show(new File(current, rows.get(position)));
                }
            }
        });
        setContentView(list);
        show(root);
    }

    public void show(File folder) {
        current = folder;
        rows.clear();
        rows.add(SELECT);
        if (isBelowRoot()) {
            rows.add(UP);
        }
        File[] children = folder.listFiles();
        if (children != null) {
            List<String> names = new ArrayList<>();
            for (File child : children) {
                if (child.isDirectory()) {
                    names.add(child.getName());
                }
            }
            String[] sorted = names.toArray(new String[0]);
            Arrays.sort(sorted);
            rows.addAll(Arrays.asList(sorted));
        }
        adapter.notifyDataSetChanged();
        setTitle(relativePath());
    }

    private boolean isBelowRoot() {
        return !current.getAbsolutePath().equals(root.getAbsolutePath());
    }

    private String relativePath() {
        String path = current.getAbsolutePath().substring(root.getAbsolutePath().length());
        return path.isEmpty() ? "/" : path;
    }
}
