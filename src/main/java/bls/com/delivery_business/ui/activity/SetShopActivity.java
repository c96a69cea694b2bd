/*
 * Shows and edits the shop's name, notice, minimum order price, delivery fee and background
 * picture. onCreate binds the views, fills them from UserInfo and wires the click handlers. Each
 * edit opens a MaterialDialog whose confirm button sends the new value through BService; when the
 * reply reports success, it updates both the view and UserInfo. The shared fields mHoldView and
 * dialogContent carry, from a dialog's setup into its confirm handler, which view opened it and
 * which number was chosen. A picture goes from the camera or gallery to onActivityResult, then
 * through the system crop to setPicToView, which saves it, uploads it and, on success, publishes
 * its path through Constant.mBitmapPath.
 */
package bls.com.delivery_business.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import bls.com.delivery_business.R;
import bls.com.delivery_business.UserInfo;
import bls.com.delivery_business.service.BService;
import bls.com.delivery_business.service.model.InfoStatus;
import bls.com.delivery_business.service.model.UploadImgResponse;
import bls.com.delivery_business.ui.data.Constant;
import bls.com.delivery_business.utils.AppUtil;
import bls.com.delivery_business.utils.NotifierUtil;
import bls.com.delivery_business.utils.TextUtil;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import me.drakeet.materialdialog.MaterialDialog;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

/**
 * The fields injected by ButterKnife are not private, since the injector class assigns them
 * directly from outside.
 */
public class SetShopActivity extends ActionBarActivity {
    @InjectView(R.id.action_bar_back)
    View mBack;
    @InjectView(R.id.set_shop_btn_set_name)
    View mBtnSetName;
    @InjectView(R.id.set_shop_btn_set_notifier)
    View mBtnNotifier;
    @InjectView(R.id.set_shop_look_comments)
    View mLookComments;
    @InjectView(R.id.set_shop_edittext_set_name)
    TextView mTextSetShopName;
    @InjectView(R.id.set_shop_notifier)
    TextView mTextNotifier;
    @InjectView(R.id.set_shop_getin_time)
    TextView mTextGetinTime;
    @InjectView(R.id.set_shop_lowest_price)
    TextView mTextLowPrice;
    @InjectView(R.id.set_shop_sent_price)
    TextView mTextSendPrice;
    @InjectView(R.id.set_shop_back_picture)
    ImageView mImgBagPicture;
    @InjectView(R.id.set_shop_upload_pic)
    TextView uploadPic;
    /**
     * Each dialog is created on first use and reused afterwards; every opening replaces its
     * content view and its button listeners.
     */
    private MaterialDialog mDialog, mTextDialog,mEditDialog;
    /**
     * mHoldView is the view whose click opened the latest edit dialog, and both confirm handlers
     * switch on its id to choose the server call. mGetPhoto and mTakePhoto are the two rows of the
     * latest background dialog.
     */
    View mGetPhoto, mTakePhoto,mHoldView;
    /**
     * mSeekBar and mTextDialogPrice belong to the most recently inflated price dialog view and are
     * replaced on each opening.
     */
    SeekBar mSeekBar;
    private UserInfo mUser = UserInfo.getInstance();
    TextView mTextDialogPrice;
    /**
     * text is the EditText of the latest text dialog; reopening the dialog replaces it.
     */
    EditText text;
    /**
     * flag holds the source chosen in the background dialog: 0 after a click on mGetPhoto, 1 after
     * a click on mTakePhoto, -1 while nothing is chosen. Cancelling, or confirming with a choice,
     * resets it to -1.
     */
    int flag = -1;
    public static Bitmap shopPic;
    /**
     * Request codes that onActivityResult switches on.
     */
    public final static int GET_PHOTO = 1;
    public final static int TAKE_PHOTO = 0;
    public final static int PHOTO_CROP = 3;
    public final static String IMAGE_UNSPECIFIED = "image/*";
    /**
     * File name on the external storage root; camera capture writes the photo there, and
     * onActivityResult reads it back before cropping.
     */
    public final static String IMAGE_STORE = "business_delivery.jpg";
    /**
     * The last cropped bitmap. As a static field it outlives this activity instance until
     * onDestroy recycles it.
     */
    public static Bitmap mBitmap = null;

    /**
     * inject must run first, because every later call here uses injected fields. changePic then
     * shows any picture path kept from an earlier successful upload.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_shop);
        ButterKnife.inject(this);
        initContentOfViews();
        setClicks();
        changePic(Constant.mBitmapPath);
    }

    /**
     * A null path falls back to the bundled background drawable. A path that cannot be decoded
     * makes decodeFile return null, and setImageBitmap(null) leaves the image view empty.
     */
    public void changePic(String path){
        if(path!=null) {
            mImgBagPicture.setImageBitmap(BitmapFactory.decodeFile(path));
        }else{
            mImgBagPicture.setBackgroundResource(R.drawable.bg);
        }

    }

    /**
     * Whole-unit price chosen in the price dialog. It is seeded from the current value, updated on
     * every seek bar move, and multiplied by 100 when sent.
     */
    public int dialogContent = 0;

    /**
     * UserInfo keeps both prices in hundredths of the shown unit, and integer division drops the
     * remainder, so a stored 1550 shows as ￥15. Name and notice show an editing hint when they are
     * null or empty.
     */
    private void initContentOfViews() {
        mTextLowPrice.setText("￥" + mUser.getStartSendPrices() / 100);
        mTextSendPrice.setText("￥" + mUser.getDeliveryFee() / 100);
        String shopName = mUser.getShopName();
        String shopNoti = mUser.getShopNoti();
        if (shopName != null && !"".equals(shopName)) {
            mTextSetShopName.setText(shopName);
        } else {
            mTextSetShopName.setText("点击右边按钮编辑店家名称");
        }
        if(shopNoti!=null&&!"".equals(shopNoti)) {
            mTextNotifier.setText(shopNoti);
        }else{
            mTextNotifier.setText("点击右边按钮编辑商店通知");
        }
    }

    private void setClicks() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetShopActivity.this.finish();
            }
        });
        mLookComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SetShopActivity.this, CustomerCommentsActivity.class);
                startActivity(intent);
            }
        });
        mBtnSetName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is prefilled from the name cached in UserInfo, not from the shown
                // text, so a missing name opens an empty editor instead of the hint.
                mTextSetShopName.setEnabled(true);
                changeNormalText(mBtnSetName,mUser.getShopName());
            }
        });
        mBtnNotifier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTextNotifier.setEnabled(true);
                changeNormalText(mBtnNotifier,mUser.getShopNoti());
            }
        });
        // Returning true consumes the long press, so no click event follows it.
        mImgBagPicture.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                initMaterialDialog();
                return true;
            }
        });
        mTextLowPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog gets the price in whole units; for example, a stored 500 opens it at
                // 5.
                changeCircleText(mTextLowPrice,mUser.getStartSendPrices()/100);
            }
        });
        mTextSendPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeCircleText(mTextSendPrice,mUser.getDeliveryFee()/100);
            }
        });
        // A second way in to a new picture, using the same request codes as the background dialog,
        // so its results take the same crop path.
        uploadPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImage();
            }
        });
    }
    /**
     * The negative button picks from the gallery and the positive one takes a photo. Both results
     * come back through onActivityResult and go on to cropping.
     */
    private void selectImage() {
        Dialog dialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.upload_goods_image))
                .setMessage(getString(R.string.select_get_image_method))
                .setNegativeButton(getString(R.string.gallery),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                fromGallery();
                            }
                        })
                .setPositiveButton(getString(R.string.camera),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                fromCamera();
                            }
                        }).create();

        dialog.show();
    }

    private void fromCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (AppUtil.hasSdcard()) {
            // same file that onActivityResult reads back for TAKE_PHOTO
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(
                    Environment
                            .getExternalStorageDirectory(),
                    IMAGE_STORE)));
        }
        startActivityForResult(intent, TAKE_PHOTO);
    }

    private void fromGallery() {
        // ACTION_PICK with only a MIME type lets any app holding images answer. The picked item's
        // URI comes back as the result data.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setType("image/*");
        startActivityForResult(intent, GET_PHOTO);
    }

    /**
     * Opens the shared text dialog prefilled with msg. The id of v, kept in mHoldView, decides
     * whether confirming updates the shop name or the notice; any other id sends nothing.
     */
    private void changeNormalText(View v,String msg){
        if(mTextDialog==null){
            mTextDialog=new MaterialDialog(this);
        }
        // A fresh EditText per open, prefilled with the current value.
        text=new EditText(this);
        text.setText(msg);
        mHoldView=v;
        mTextDialog.setTitle("编辑")
                .setContentView(text)
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mTextDialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog closes before the request goes out. The view and UserInfo
                        // change only when the server reports success, so a failed update leaves
                        // the old text in place.
                        mTextDialog.dismiss();
                        // The request is sent only when TextUtil.isEmpty reports false for the
                        // field.
                        if(!TextUtil.isEmpty(text)) {
                            // Read now: a dialog opened before the reply replaces the field.
                            final String input = text.getText().toString();
                            switch (mHoldView.getId()) {
                                case R.id.set_shop_btn_set_name:
                                    // Sends the session token from UserInfo with the new name.
                                    // Updating the cached name together with the view makes later
                                    // dialogs prefill with the new value.
                                    BService.getSellerService().setMyInfoName(mUser.getToken(), input, new Callback<InfoStatus>() {
                                        @Override
                                        public void success(InfoStatus infoStatus, Response response) {
                                            if (infoStatus.isSucc()) {
                                                mTextSetShopName.setText(input);
                                                mUser.setShopName(input);
                                                Log.e("123",input);
                                                NotifierUtil.showShortToast("修改成功",SetShopActivity.this);
                                            } else {
                                                NotifierUtil.showShortToast("修改失败",SetShopActivity.this);
                                            }
                                        }

                                        @Override
                                        public void failure(RetrofitError error) {
                                            NotifierUtil.showShortToast("修改失败",SetShopActivity.this);
                                        }
                                    });
                                    break;
                                case R.id.set_shop_btn_set_notifier:
                                    // The notice takes the same path as the name, through
                                    // setMyInfoDesc, and updates mTextNotifier and the cached
                                    // notice.
                                    BService.getSellerService().setMyInfoDesc(mUser.getToken(), input, new Callback<InfoStatus>() {
                                        @Override
                                        public void success(InfoStatus infoStatus, Response response) {
                                            if (infoStatus.isSucc()) {
                                                mTextNotifier.setText(input);
                                                Log.e("123", input);
                                                mUser.setShopNoti(input);
                                                NotifierUtil.showShortToast("修改成功",SetShopActivity.this);
                                            } else {
                                                NotifierUtil.showShortToast("修改失败",SetShopActivity.this);
                                            }
                                        }

                                        @Override
                                        public void failure(RetrofitError error) {
                                            NotifierUtil.showShortToast("修改失败",SetShopActivity.this);
                                        }
                                    });
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                })
                .show();
    }

    /**
     * Shows the shared price dialog with its seek bar seeded at value; the bar's range comes from
     * the dialog layout. For example, value 5 shows ￥5 and sets dialogContent to 5 before any
     * move.
     */
    private void changeCircleText(View v,int value){
        if(mEditDialog==null){
            mEditDialog=new MaterialDialog(this);
        }
        View view= LayoutInflater.from(this).inflate(R.layout.dialog_edit_view,null);
        mTextDialogPrice=(TextView)view.findViewById(R.id.set_shop_dialog_price);
        mSeekBar=(SeekBar)view.findViewById(R.id.set_shop_dialog_edit);
        // setProgress keeps the bar inside its own range, while the label and dialogContent take
        // value as given.
        mSeekBar.setProgress(value);
        mTextDialogPrice.setText("￥"+value);
        dialogContent=value;
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Each move rewrites the label and dialogContent, so confirm uses the last
                // position; for example, dragging to 8 shows ￥8.
                mTextDialogPrice.setText("￥"+progress);
                dialogContent=progress;
                Log.i("ss", "" + dialogContent);
            }
        });
        // Recorded before show, so the confirm handler below knows which price field opened the
        // dialog.
        mHoldView=v;
        mEditDialog.setView(view)
        .setCanceledOnTouchOutside(true)
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mEditDialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("ss", "" + dialogContent);
                        switch (mHoldView.getId()) {
                            case R.id.set_shop_lowest_price:
                                // The server takes hundredths: a dialogContent of 8 is sent as the
                                // string "800". On success, UserInfo stores 800, which
                                // initContentOfViews shows again as ￥8.
                                BService.getSellerService().setMyInfoPrices(new TypedString(mUser.getToken()), new TypedString("" + dialogContent * 100), new Callback<InfoStatus>() {
                                    @Override
                                    public void success(InfoStatus infoStatus, Response response) {
                                        if (infoStatus.isSucc()) {
                                            mTextLowPrice.setText("￥" + dialogContent);
                                            mUser.setStartSendPrices(dialogContent * 100);
                                            NotifierUtil.showShortToast("修改成功",SetShopActivity.this);
                                        } else {
                                            NotifierUtil.showShortToast("修改失败",SetShopActivity.this);
                                        }
                                    }

                                    @Override
                                    public void failure(RetrofitError error) {
                                        NotifierUtil.showShortToast("修改失败",SetShopActivity.this);
                                    }
                                });
                                break;
                            case R.id.set_shop_sent_price:
                                // The delivery fee uses the same times-100 conversion, through
                                // setMyInfoFee, and updates mTextSendPrice and the cached fee.
                                BService.getSellerService().setMyInfoFee(new TypedString(mUser.getToken()), new TypedString("" + dialogContent * 100), new Callback<InfoStatus>() {
                                    @Override
                                    public void success(InfoStatus infoStatus, Response response) {
                                        if (infoStatus.isSucc()) {
                                            mTextSendPrice.setText("￥" + dialogContent);
                                            mUser.setDeliveryFee(dialogContent * 100);
                                            NotifierUtil.showShortToast("修改成功",SetShopActivity.this);
                                        } else {
                                            NotifierUtil.showShortToast("修改失败",SetShopActivity.this);
                                        }
                                    }

                                    @Override
                                    public void failure(RetrofitError error) {
                                        NotifierUtil.showShortToast("修改失败",SetShopActivity.this);
                                    }
                                });
                                break;
                            default:
                                break;
                        }
                        // This dialog closes after the request is started, not before it as the
                        // text dialog does. A view id other than the two price fields sends
                        // nothing.
                        mEditDialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Shows the background source dialog with two selectable rows. A row click only records flag;
     * the confirm button starts the matching activity for a result.
     */
    private void initMaterialDialog() {
        if(mDialog==null){
            mDialog=new MaterialDialog(this);
        }
        View view= LayoutInflater.from(this).inflate(R.layout.dialog_set_shop_background,null);
        mGetPhoto=view.findViewById(R.id.linear_photo);
        mTakePhoto=view.findViewById(R.id.linear_shot);
        mDialog.setView(view)
        .setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                flag=-1;
            }
        })
        .setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                // Confirming with nothing chosen just closes the dialog. A flag of 1 starts a
                // gallery pick. A flag of 0 starts a capture into IMAGE_STORE, but only while
                // external storage is mounted; otherwise a toast is shown.
                if(flag!=-1) {
                    if (flag == 1) {
                        Intent getImage = new Intent(Intent.ACTION_PICK, null);
                        getImage.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_UNSPECIFIED);
                        startActivityForResult(
                                getImage, GET_PHOTO);

                    } else {
                        if (Environment.getExternalStorageState().equals(
                                Environment.MEDIA_MOUNTED)) {
                            Intent getImage = new Intent(
                                    MediaStore.ACTION_IMAGE_CAPTURE);
                            getImage.putExtra(MediaStore.EXTRA_OUTPUT,
                                    Uri.fromFile(new File(Environment
                                            .getExternalStorageDirectory(),
                                            IMAGE_STORE)));
                            startActivityForResult(getImage,
                                    TAKE_PHOTO);
                        } else {
                            Toast.makeText(SetShopActivity.this, "没有SDCard", Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }
                    flag=-1;
                }
            }
        })
        .setCanceledOnTouchOutside(true)
        .show();

        // A row click sets that row selected and clears the other, so only one row looks chosen,
        // and records the choice in flag.
        mGetPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGetPhoto.setSelected(true);
                mTakePhoto.setSelected(false);
                if (flag != 0) {
                    flag = 0;
                }
            }
        });
        mTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTakePhoto.setSelected(true);
                mGetPhoto.setSelected(false);
                if (flag != 1) {
                    flag = 1;
                }
            }
        });

    }

    /**
     * Camera and gallery results both go to the crop step, whose own result brings the bitmap to
     * setPicToView. A crop result without data is ignored, and any result not marked RESULT_OK
     * does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case TAKE_PHOTO:
                    // Same path as the EXTRA_OUTPUT file built from IMAGE_STORE.
                    File temp=new File(Environment.getExternalStorageDirectory(), IMAGE_STORE);
                    startPhotoZoom(Uri.fromFile(temp));
                    break;
                case GET_PHOTO:
                    // The gallery result carries the URI of the picked image as its data.
                    Uri uri = data.getData();
                    startPhotoZoom(uri);
                    break;
                case PHOTO_CROP:
                    if (data != null)
                        setPicToView(data);
                    break;
            }
        }
    }

    /**
     * Asks for a 1:1 crop scaled to 270 by 270 pixels. Because return-data is true, the bitmap
     * comes back inline as the "data" extra, which setPicToView reads.
     */
    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 270);
        intent.putExtra("outputY", 270);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, PHOTO_CROP);
    }

    /**
     * Writes the bitmap as JPEG at quality 80 into a "revoeye" folder on external storage. An
     * existing file of that name is overwritten. Stream errors are thrown as IOException, and the
     * stream is closed either way.
     */
    public File saveFile(Bitmap bm, String fileName) throws IOException {
        // The folder sits on the external storage root. mkdir creates only that last folder; if it
        // is still missing, the FileOutputStream constructor fails with an IOException.
        String path = Environment.getExternalStorageDirectory() + "/revoeye/";
        File dirFile = new File(path);
        if (!dirFile.exists()) {
            dirFile.mkdir();
        }
        File myCaptureFile = new File(path + fileName);
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
        try {
            bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            bos.flush();
        } finally {
            bos.close();
        }
        return myCaptureFile;
    }

    /**
     * Shows the cropped bitmap at once, saves it as temp.jpg and uploads that file. Without extras
     * nothing changes; a file that could not be saved is not uploaded.
     */
    private void setPicToView(Intent picdata) {
        Bundle extras = picdata.getExtras();
        if (extras != null) {
            Log.e("123","picture");
            mBitmap = extras.getParcelable("data");
            // The bitmap is shown before saving, so the picture changes on screen even if saving
            // or uploading fails afterwards.
            mImgBagPicture.setImageBitmap(mBitmap);
            File file=null;
            try{
                // The fixed name makes each crop overwrite the previous temp.jpg, and that same
                // file is what Constant.mBitmapPath points to after an upload.
                file=saveFile(mBitmap,"temp.jpg");
            }catch(IOException e1){
                e1.printStackTrace();
                Toast.makeText(this, "上传图片失败", Toast.LENGTH_SHORT).show();
                return;
            }

            uploadPic(file);

        }

    }

    private void uploadPic(final File file){
        // Sends the file as a TypedFile together with the token as a TypedString. Only a reply
        // that reports success stores the path; a reply without success and a network failure show
        // different toasts.
        BService.getSellerService().uploadImg(new TypedFile("image/*",file),new TypedString(mUser.getToken()),new Callback<UploadImgResponse>() {
            @Override
            public void success(UploadImgResponse uploadImgResponse, Response response) {
                if(uploadImgResponse.isSucc()){
                    Toast.makeText(SetShopActivity.this, "添加成功",Toast.LENGTH_SHORT).show();
                    // onCreate reads Constant.mBitmapPath through changePic, so the new picture
                    // also appears the next time this screen opens. The same path goes to the
                    // static changePic methods of MainActivity and MainMenuActivity.
                    Constant.mBitmapPath=file.getAbsolutePath();
                    MainActivity.changePic(Constant.mBitmapPath);
                    MainMenuActivity.changePic(Constant.mBitmapPath);
                } else {
                    Toast.makeText(SetShopActivity.this, "上传图片失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(SetShopActivity.this,"网络错误",Toast.LENGTH_SHORT).show();
                Log.e("123",""+error);
            }
        });
    }


    /**
     * Only the cropped bitmap held in mBitmap is recycled; bitmaps decoded by changePic are left
     * to the garbage collector.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBitmap != null) {
            destroyBitmap(mBitmap);
        }
    }

    /**
     * Recycles the given bitmap and then clears mBitmap, whichever non-null bitmap was passed; a
     * null argument does nothing.
     */
    public void destroyBitmap(Bitmap bitmap)     {

        if (bitmap != null)     {
            bitmap.recycle();
            mBitmap=null;     } }
}
