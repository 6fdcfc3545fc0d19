// Stand-in for PictureSelector's picker screen (com.luck.picture.lib), written from the app's callers:
// lists the image files under the device's Pictures folder, lets the user tap one (SINGLE) or tick up
// to the maximum (MULTIPLE, then "完成"), writes a compressed and, if asked, centre-cropped JPEG copy
// of each and returns them as LocalMedia (PictureSelector.obtainMultipleResult) with RESULT_OK.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class PictureSelectorActivity extends Activity {

    private static final List<String> IMAGE_EXTENSIONS =
            Arrays.asList("jpg", "jpeg", "png", "gif", "webp", "bmp", "heic");
    private static final int MAX_SIDE = 1600;

    private final List<File> files = new ArrayList<>();
    private final List<File> selected = new ArrayList<>();
    private int mode, max, min;
    private Button done;
    private BaseAdapter gridAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        mode = in.getIntExtra(PictureSelectionModel.MODE, PictureConfig.MULTIPLE);
        max = Math.max(1, in.getIntExtra(PictureSelectionModel.MAX, 9));
        min = in.getIntExtra(PictureSelectionModel.MIN, 0);
        // Only the public Pictures folder is scanned, file by file; PictureSelector queries the
        // MediaStore, so images stored elsewhere on the device appear there but not here.
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(12);
        bar.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setText("相机胶卷");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (mode == PictureConfig.MULTIPLE) {
            done = new Button(this);
            done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selected.size() < Math.max(1, min)) {
                        Toast.makeText(PictureSelectorActivity.this, "请至少选择" + Math.max(1, min) + "张图片",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        finishWith(selected);
                    }
                }
            });
            bar.addView(done);
            updateDone();
        }
        root.addView(bar);

        if (files.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText("没有找到图片");
            empty.setGravity(Gravity.CENTER);
            root.addView(empty, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        } else {
            GridView grid = new GridView(this);
            grid.setNumColumns(3);
            grid.setAdapter(gridAdapter = new GridAdapter());
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    pick(files.get(position));
                }
            });
            root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        }
        setContentView(root);
    }

    private void collect(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File f : children) {
            if (f.isDirectory()) {
                collect(f);
            } else {
                String name = f.getName();
                int dot = name.lastIndexOf('.');
                if (dot > 0 && IMAGE_EXTENSIONS.contains(name.substring(dot + 1).toLowerCase(Locale.ROOT))) {
                    files.add(f);
                }
            }
        }
    }

    private void pick(File file) {
        if (mode != PictureConfig.MULTIPLE) {
            finishWith(Collections.singletonList(file));
            return;
        }
        if (selected.contains(file)) {
            selected.remove(file);
        } else if (selected.size() < max) {
            selected.add(file);
        } else {
            Toast.makeText(this, "你最多可以选择" + max + "张图片", Toast.LENGTH_SHORT).show();
            return;
        }
        updateDone();
        gridAdapter.notifyDataSetChanged();
    }

    private void updateDone() {
        done.setText("完成(" + selected.size() + "/" + max + ")");
    }

    private void finishWith(List<File> chosen) {
        Intent in = getIntent();
        boolean compress = in.getBooleanExtra(PictureSelectionModel.COMPRESS, false);
        boolean crop = in.getBooleanExtra(PictureSelectionModel.CROP, false);
        int rx = in.getIntExtra(PictureSelectionModel.RATIO_X, 0);
        int ry = in.getIntExtra(PictureSelectionModel.RATIO_Y, 0);
        ArrayList<LocalMedia> result = new ArrayList<>();
        for (int i = 0; i < chosen.size(); i++) {
            File f = chosen.get(i);
            String out = null;
            if (compress) {
                // The crop is applied only inside the compressed copy, so enableCrop without
                // compress returns uncropped files; PictureSelector crops on its own crop screen
                // whether or not compression is on.
                out = writeCopy(f, i, crop && rx > 0 && ry > 0 ? rx : 0, ry);
            }
            result.add(new LocalMedia(f.getAbsolutePath(), out));
        }
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, result));
        finish();
    }

    /**
     * A JPEG copy of {@code src}, scaled so its longer side is at most MAX_SIDE and, when
     * {@code rx > 0}, centre-cropped to rx:ry. Falls back to the original path if it can't be decoded.
     */
    private String writeCopy(File src, int index, int rx, int ry) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(src.getAbsolutePath(), o);
        o.inJustDecodeBounds = false;
        o.inSampleSize = 1;
        while (Math.max(o.outWidth, o.outHeight) / o.inSampleSize > MAX_SIDE) {
            o.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(src.getAbsolutePath(), o);
        if (bitmap == null) {
            return src.getAbsolutePath();
        }
        if (rx > 0) {
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            int cw = w, ch = w * ry / rx;
            if (ch > h) {
                ch = h;
                cw = h * rx / ry;
            }
            if (cw > 0 && ch > 0) {
                bitmap = Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, cw, ch);
            }
        }
        File out = new File(getCacheDir(), "picture_" + System.currentTimeMillis() + "_" + index + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
        } catch (IOException e) {
            return src.getAbsolutePath();
        }
        return out.getAbsolutePath();
    }

    private int dp(int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()));
    }

    private class GridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return files.size();
        }

        @Override
        public Object getItem(int position) {
            return files.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                cell = new FrameLayout(PictureSelectorActivity.this);
                cell.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(110)));
                ImageView image = new ImageView(PictureSelectorActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                CheckBox check = new CheckBox(PictureSelectorActivity.this);
                check.setClickable(false);
                check.setFocusable(false);
                cell.addView(check, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            }
            File f = files.get(position);
            ImageView image = (ImageView) cell.getChildAt(0);
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inSampleSize = 8;
            image.setImageBitmap(BitmapFactory.decodeFile(f.getAbsolutePath(), o));
            image.setContentDescription(f.getName());
            CheckBox check = (CheckBox) cell.getChildAt(1);
            check.setVisibility(mode == PictureConfig.MULTIPLE ? View.VISIBLE : View.GONE);
            check.setChecked(selected.contains(f));
            return cell;
        }
    }
}
