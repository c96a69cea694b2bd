/*
 * Lets a seller edit one goods item passed in under GOODS: its name, unit price, class, stock
 * state and picture. onCreate fills the form from that Article, starts loading the class list into
 * the spinner and wires the clicks. Saving checks the form and sends the fields to the article
 * service. Only after that succeeds does it upload a cropped picture, if one was saved to
 * tempFile. The edited Article then goes back to the caller with SUCC. Picking a picture runs the
 * camera or gallery, then the crop activity, and the crop result is written to tempFile and shown
 * in mIvImg.
 */
package bls.com.delivery_business.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import bls.com.delivery_business.R;
import bls.com.delivery_business.UserInfo;
import bls.com.delivery_business.model.Article;
import bls.com.delivery_business.model.ArticleClass;
import bls.com.delivery_business.model.Constants;
import bls.com.delivery_business.service.BService;
import bls.com.delivery_business.service.model.AddArticleResponse;
import bls.com.delivery_business.service.model.ClassGroup;
import bls.com.delivery_business.service.model.UploadImgResponse;
import bls.com.delivery_business.utils.AppUtil;
import bls.com.delivery_business.utils.BitmapUtil;
import bls.com.delivery_business.utils.TextUtil;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

public class EditGoodsDetailActivity extends ActionBarActivity {

    /* 启动该活动的intent extra data flag */
    public static final String GOODS = "goods";

    /* start for result flag */
    public static final int SUCC = 0;
    /**
     * The caller compares its result code with these values rather than RESULT_OK. SUCC comes with
     * the edited Article under GOODS, while FAL, set by both back paths, carries no data.
     */
    public static final int FAL = 1;

    /* 请求码相关 */

    private static final int PHOTO_REQUEST_CAMERA = 1;// 拍照
    /**
     * onActivityResult tells the three returning activities apart by these codes alone.
     */
    private static final int PHOTO_REQUEST_GALLERY = 2;// 相册选择
    private static final int PHOTO_REQUEST_CUT = 3;// 裁剪

    /**
     * The view fields are package-private so the injector in this package can assign them; they
     * stay null until ButterKnife.inject runs in onCreate.
     */
    @InjectView(R.id.action_bar_back)
    ImageView mIvBack;

    @InjectView(R.id.acti_edit_goods_et_name)
    EditText mEtName;

    @InjectView(R.id.acti_edit_goods_et_uniq_price)
    EditText mEtUniqPrice;

    @InjectView(R.id.acti_edit_goods_layout_edti_bottom)
    RelativeLayout mRvAddGoodsBottom;

    @InjectView(R.id.acti_edit_goods_spinner_class)
    Spinner mSpinnerClass;

    @InjectView(R.id.acti_edit_goods_add_image_layout)
    RelativeLayout mRvAddImageLayout;

    @InjectView(R.id.acti_edit_goods_iv_img)
    ImageView mIvImg;

    @InjectView(R.id.add_image_tv)
    TextView mTvAddImage;

    @InjectView(R.id.acti_edit_goods_radioGroup)
    RadioGroup mRgRemain;

    @InjectView(R.id.acti_edit_goods_rb_yes)
    RadioButton mRbYes;

    @InjectView(R.id.acti_edit_goods_rb_no)
    RadioButton mRbNo;

    private UserInfo mUser = UserInfo.getInstance();
    /**
     * Kept index-aligned with mArticleClassName: spinner position i is class i here, which the
     * selection listener and locationPosition both rely on.
     */
    private List<ArticleClass> mArticleClasses = new ArrayList<>();
    private List<String> mArticleClassName = new ArrayList<>();
    private Article mArticle;
    private ArrayAdapter<String> mArticleClassAdapter;
    /**
     * Shared by modifyGoods and uploadGoodsImg. The save dialog stays up across both requests, and
     * whichever callback ends the chain dismisses it.
     */
    private ProgressDialog dialog;
    /**
     * initViews takes it from the Article, and then the spinner's selection listener sets it. If
     * loading the class list fails, the Article's own class is sent on save.
     */
    private int mClassId;

    /**
     * 1 when the yes button is checked, 0 for no. initViews takes it from the Article, and then it
     * changes only through the radio group listener.
     */
    private int haveRemained = 1;

    /**
     * Null until createTmpFile runs; modifyGoods uploads an image only when this file exists.
     */
    private File tempFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_goods_detail);
        ButterKnife.inject(this);
        // The launching intent must carry an Article under GOODS; without extras, getExtras
        // returns null and onCreate fails here.
        mArticle = (Article) this.getIntent().getExtras().getSerializable(GOODS);

        // This only starts the class request. Retrofit delivers its callback on the main thread
        // after onCreate returns, so initSpinner has created the adapter by the time success uses
        // it.
        loadGoodsClass();
        initViews();
        initSpinner();
        setClicks();
    }

    private void setClicks() {
        mRvAddImageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImage();
            }
        });
        mIvImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImage();
            }
        });
        mRvAddGoodsBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modifyGoods();
            }
        });
        mRgRemain.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.acti_edit_goods_rb_yes:
                        haveRemained = 1;
                        break;
                    case R.id.acti_edit_goods_rb_no:
                        haveRemained = 0;
                        break;
                }
            }
        });
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same result as onBackPressed, so both ways out without saving tell the caller
                // nothing changed.
                setResult(FAL);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        setResult(FAL);
        super.onBackPressed();
    }

    private void modifyGoods() {
        String name = mEtName.getText().toString();
        String strUniqPrice = mEtUniqPrice.getText().toString();

        // Checks run in order: name, price text, then price as a number. The first failure shows a
        // toast and sends nothing.
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(EditGoodsDetailActivity.this, "请填写商品名称", Toast.LENGTH_SHORT).show();
        } else if (TextUtil.isEmpty(strUniqPrice)) {
            Toast.makeText(this, "请填写单价", Toast.LENGTH_SHORT).show();
        } else {
            final float uniqPrice;
            try {
                uniqPrice = Float.parseFloat(strUniqPrice);
            } catch (NumberFormatException e) {
                Toast.makeText(this, "单价只能填写数字", Toast.LENGTH_SHORT).show();
                return;
            }

            dialog = new ProgressDialog(this);
            dialog.setTitle("修改商品");
            dialog.setMessage("正在修改商品");
            dialog.show();

            // mArticle is updated before the request, so after a failed save it already holds the
            // new values; it is handed to the caller only on success.
            mArticle.setName(name);
            // The typed price is stored in hundredths: 12.5 becomes 1250.0, the same value sent to
            // the server.
            mArticle.setUnitPrice(100 * uniqPrice);
            mArticle.setRepoStatus(haveRemained);
            mArticle.setClassId(mClassId);

            // Only the text fields go in this request. A picture needs the article id from the
            // response, so it follows as a second request.
            BService.getArticleService().setArticle(mArticle.getId(), name, mClassId, 100 * uniqPrice,
                    haveRemained, mUser.getToken(), new Callback<AddArticleResponse>() {
                @Override
                public void success(AddArticleResponse status, Response response) {
                    if (status.isSucc()) {
                        // A goods item added with id 0 gets its new id here, which the image
                        // upload needs.
                        mArticle.setId(status.getId());
                        // 上传图片
                        if (tempFile != null && tempFile.exists()) {
                            // The progress dialog stays shown here; uploadGoodsImg's callbacks
                            // dismiss it.
                            uploadGoodsImg();
                        } else {
                            Toast.makeText(EditGoodsDetailActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent();
                            intent.putExtra(GOODS, mArticle);
                            dialog.dismiss();
                            setResult(SUCC, intent);
                            finish();
                        }
                    } else {
                        Toast.makeText(EditGoodsDetailActivity.this, "商品修改失败", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    Toast.makeText(EditGoodsDetailActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            });

        }
    }

    /**
     * 修改图片
     */
    private void uploadGoodsImg() {
        // Sends tempFile as a multipart file part with the token as a text part. It relies on
        // modifyGoods having already shown dialog and set the article id, since only that path
        // calls it.
        BService.getArticleService().uploadImg(mArticle.getId(), new TypedFile("image/*", tempFile),
                new TypedString(mUser.getToken()), new Callback<UploadImgResponse>() {
            @Override
            public void success(UploadImgResponse uploadImgResponse, Response response) {
                if (uploadImgResponse.isSucc()) {
                    Toast.makeText(EditGoodsDetailActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                    // 设置商品图片url
                    mArticle.setImgUrl(uploadImgResponse.getImg_url());
                    Intent intent = new Intent();
                    intent.putExtra(GOODS, mArticle);
                    dialog.dismiss();
                    setResult(SUCC, intent);
                    finish();
                } else {
                    // After a failed upload the text fields are already saved on the server, but
                    // the activity stays open with no result set. Saving again resends them along
                    // with the picture.
                    Toast.makeText(EditGoodsDetailActivity.this, "上传图片失败", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(EditGoodsDetailActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
    }

    /**
     * 选择图片获取方式
     */
    private void selectImage() {
        // The camera sits on the negative button and the gallery on the positive one; either
        // choice ends in crop via onActivityResult.
        Dialog alertDialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.upload_goods_image))
                .setMessage(getString(R.string.select_get_image_method))
                .setNegativeButton(getString(R.string.camera), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                fromCamera();
            }
        }).setPositiveButton(getString(R.string.gallery), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                fromGallery();
            }
        }).create();
        alertDialog.show();
    }

    // 去剪切
    private void crop(Uri uri) {
        // Asks a crop activity for a 250 by 250 PNG, returned as a Bitmap in the result's data
        // extra, which the PHOTO_REQUEST_CUT branch reads. Nothing is written to a file here.
        Intent intent = new Intent("com.android.camera.action.CROP");

        intent.setDataAndType(uri, "image/*");

        // 下面这个crop = true是设置在开启的Intent中设置显示的view可以剪切
        intent.putExtra("crop", "true");

        // outputX,outputY 是剪切的图片的宽高
        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 250);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", true);

        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Crops only when the picker returned an intent; its Uri is the image to crop.
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            // 从相册返回的数据
            if (data != null) {
                // 得到图片的Uri
                Uri uri = data.getData();
                crop(uri);
            }

        } else if (requestCode == PHOTO_REQUEST_CAMERA && resultCode == RESULT_OK) {
            // 从相机返回的数据; a cancelled camera leaves nothing to crop
            if (AppUtil.hasSdcard()) {
                // tempFile was already set in fromCamera, so this call does not delete the photo
                // the camera just wrote to that path.
                createTmpFile();
                crop(Uri.fromFile(tempFile));
            } else {
                Toast.makeText(this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT)
                        .show();
            }

        } else if (requestCode == PHOTO_REQUEST_CUT) {
            // 从剪切图片返回的数据
            try {
                // After a gallery pick tempFile may still be null. This call sets it, deleting any
                // file left at that path, before the crop is written there.
                createTmpFile();
                // A cancelled crop delivers null data. The exception is caught below and the image
                // views keep their state; a file that was never written is not uploaded.
                Bitmap goodsBitmap = data.getParcelableExtra("data");

                if (tempFile != null) {

                    // The picture is saved before the views change, so if the conversion throws,
                    // the add-image layout keeps showing.
                    BitmapUtil.convertBitmap2File(goodsBitmap, tempFile);
                    mTvAddImage.setVisibility(View.GONE);
                    mRvAddImageLayout.setVisibility(View.GONE);
                    mIvImg.setVisibility(View.VISIBLE);
                    mIvImg.setImageBitmap(goodsBitmap);
                } else {
                    mTvAddImage.setVisibility(View.VISIBLE);
                    mRvAddImageLayout.setVisibility(View.VISIBLE);
                    mIvImg.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    // 启动手机相册
    private void fromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setType("image/*");
        startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
    }

    // 启动手机相机
    private void fromCamera() {
        // Sets tempFile and clears any old file before the camera writes, so an earlier photo at
        // the same path is not taken for a new one.
        createTmpFile();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 判断存储卡是否可用，存储照片文件
        if (AppUtil.hasSdcard()) {
            // This points at the same path as tempFile, Constants.TEMP_GOODS_IMAGE_FILE under
            // external storage, so the camera's full-size photo lands where the crop step reads
            // it.
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(new File(Environment.getExternalStorageDirectory(), Constants.TEMP_GOODS_IMAGE_FILE)));
        }

        // Without a card no output path is given, and onActivityResult then shows the storage
        // toast instead of cropping.
        startActivityForResult(intent, PHOTO_REQUEST_CAMERA);
    }

    // 创建临时文件
    private void createTmpFile() {
        // Only the first call builds the file and deletes what is there. Later calls leave
        // tempFile and its contents alone, which keeps the camera's photo for cropping.
        if (tempFile == null) {
            tempFile = new File(Environment.getExternalStorageDirectory(), Constants.TEMP_GOODS_IMAGE_FILE);
            if (tempFile.exists()) {
                tempFile.delete();
            }
        }
    }

    /**
     * 初始化商品类型下拉列表
     */
    private void initSpinner() {
        // The adapter wraps mArticleClassName itself, so loadGoodsClass adds names to that list
        // and calls notifyDataSetChanged rather than building a new adapter.
        mArticleClassAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_dropdown_item, mArticleClassName);

        mArticleClassAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerClass.setAdapter(mArticleClassAdapter);

        mSpinnerClass.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reads the current mArticleClasses field, which loadGoodsClass replaces with the
                // server list; position indexes both lists alike.
                mClassId = mArticleClasses.get(position).getClassId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Finds the spinner row for the article's class by id: ids 3, 7 and 9 with class 7 give 1.
     * With no match it gives 0, so selecting that row switches mClassId to the first class.
     */
    private int locationPosition() {
        for (int i = 0; i < mArticleClasses.size(); i++) {
            if (mArticleClasses.get(i).getClassId() == mArticle.getClassId()) {
                return i;
            }
        }

        return 0;
    }

    private void loadGoodsClass() {
        // This local dialog is separate from the save dialog field, so loading and saving never
        // dismiss each other's dialog.
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setTitle("加载商品种类");
        dialog.setMessage("正在加载商品种类");
        dialog.show();
        BService.getArticleService().getClassList(mUser.getId(),mUser.getToken(),new Callback<ClassGroup>() {
            @Override
            public void success(ClassGroup classGroup, Response response) {
                if(classGroup.isSucc()){
                    // Names are appended to the existing list. The class list is loaded once per
                    // onCreate, so rows are not doubled.
                    mArticleClasses = classGroup.getData();
                    for(ArticleClass articleClass : mArticleClasses){
                        mArticleClassName.add(articleClass.getClassName());
                    }
                    mArticleClassAdapter.notifyDataSetChanged();
                    int position = locationPosition();
                    // Selecting the row fires the spinner listener, which sets mClassId from the
                    // chosen class.
                    mSpinnerClass.setSelection(position,true);
                }else{
                    Toast.makeText(EditGoodsDetailActivity.this, "获取商品种类失败", Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(EditGoodsDetailActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
    }

    private void initViews() {
        mEtName.setText(mArticle.getName());
        // Shows the stored hundredths in the units the user types, the reverse of the multiply by
        // 100 in modifyGoods.
        mEtUniqPrice.setText(String.valueOf(mArticle.getUnitPrice() / 100));
        // Runs before setClicks adds the radio group listener, so haveRemained is set here too.
        haveRemained = mArticle.getRepoStatus();
        mClassId = mArticle.getClassId();
        // Any repo status other than 0 checks the yes button.
        if(mArticle.getRepoStatus() == 0){
            mRbNo.setChecked(true);
        }else{
            mRbYes.setChecked(true);
        }
        // With no image URL, the add-image layout keeps its layout-file visibility and mIvImg is
        // left as it is.
        if(!TextUtils.isEmpty(mArticle.getImgUrl())){
            mIvImg.setVisibility(View.VISIBLE);
            Picasso.with(this).load(mArticle.getImgUrl()).into(mIvImg);
            mRvAddImageLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit_goods_detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The settings item is consumed and does nothing; other items go to the default handling.
        if (item.getItemId() == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
