/*
 * Collects one gift choice together with a name, email, order number and phone, and sends them
 * through UserVM as a request with warranty type "1002". The six check boxes share two maps.
 * hashMap maps the tapped box to its option value, and isSelectMap holds a single "select" flag.
 * Each click handler updates both maps and then calls setBg to redraw the boxes and the counter.
 * login validates the choice and the fields in order, reads option from hashMap and calls
 * submitRequest, which opens CommitActivity when the reply message is "OK".
 */
package com.garsavex.okcam.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.garsavex.libcommon.utils.ToastUtil;
import com.garsavex.okcam.R;
import com.garsavex.okcam.base.BaseActivity;
import com.garsavex.okcam.data.bean.ExtendBean;
import com.garsavex.okcam.data.bean.param.ExtendParam;
import com.garsavex.okcam.databinding.ActivityGiftBinding;
import com.garsavex.okcam.net.ResponseErrorListenerImpl;
import com.garsavex.okcam.util.Strings;
import com.garsavex.okcam.vm.UserVM;
import com.garsavex.rxerrorhandler.handler.ErrorHandleSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SendGiftActivity extends BaseActivity<ActivityGiftBinding> {

    /**
     * Created in initData; submitRequest subscribes through it, so it must be set before login can
     * be used.
     */
    private UserVM userVM;
    /**
     * Filled by login from the single hashMap entry and passed on to submitRequest as the
     * request's option.
     */
    private String option;
    /**
     * Maps the selected box to its option value. The click handlers clear the map before each put,
     * so it holds at most one entry; an empty map means nothing is chosen, which login rejects.
     */
    private HashMap<ImageView,String> hashMap=new HashMap<>();
    /**
     * Only the key "select" is ever written: true after a box is chosen and false after it is
     * deselected. setBg reads it to decide whether to paint the box.
     */
    private HashMap<String,Boolean> isSelectMap=new HashMap<>();
    /**
     * Set by setBg; true when a chosen box was painted, and it drives the "(1/1)" or "(0/1)"
     * counter.
     */
    private boolean isS=false;
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Scoped to this activity, so the same UserVM instance is returned for the activity's
        // lifetime.
        userVM = new ViewModelProvider(this).get(UserVM.class);
        TextView toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        toolbar_title.setText("Gifts");
        setOnClick();
    }



    /**
     * Resets all six boxes to the unchecked drawable. setBg calls it first so that only the
     * current choice can end up checked.
     */
    private void setNo(){
        mBinding.checkA.setBackground(getDrawable(R.drawable.box_no_check));
        mBinding.checkB.setBackground(getDrawable(R.drawable.box_no_check));
        mBinding.checkC.setBackground(getDrawable(R.drawable.box_no_check));
        mBinding.checkD.setBackground(getDrawable(R.drawable.box_no_check));
        mBinding.checkE.setBackground(getDrawable(R.drawable.box_no_check));
        mBinding.checkF.setBackground(getDrawable(R.drawable.box_no_check));
    }


    /**
     * Walks every hashMap entry (at most one) and every isSelectMap entry (only "select"), and
     * paints the box checked when the flag is true. Example: tapping A with nothing chosen gives
     * hashMap={A: label} and select=true, so A is checked and the counter reads "(1/1)". Tapping A
     * again sets select=false, so nothing is painted and the counter reads "(0/1)".
     */
    private void setBg(){
        setNo();
        isS =false;
        for (Map.Entry<ImageView, String> entry : hashMap.entrySet()){
            for(Map.Entry<String, Boolean> entry1 : isSelectMap.entrySet()){
                if (entry1.getValue()) {
                    isS =true;
                    entry.getKey().setBackground(getDrawable(R.drawable.box_check));
                }

            }
        }
       if(isS){
           mBinding.tvNum.setText("(1/1)");
       }else{
           mBinding.tvNum.setText("(0/1)");
       }

    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_gift;
    }

    @Override
    protected void initEvent() {
        // Enables the submit button only while the order number field has text. Spaces count
        // toward the length here, so login trims the value and checks it again.
        mBinding.etOrderNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    mBinding.btnLogin.setEnabled(true);
                    mBinding.btnLogin.setBackground(getDrawable(R.drawable.bg_btn_login));
                } else {
                    mBinding.btnLogin.setEnabled(false);
                    mBinding.btnLogin.setBackground(getDrawable(R.drawable.bg_btn_no_login));
                }
            }
        });
    }

    /**
     * All six listeners toggle in the same way. Tapping the box that is already stored deselects
     * it; tapping any other box clears the map and stores that box. Example: with A chosen,
     * tapping B fails containsKey(B), so the map is cleared, B is stored, and only B is checked.
     */
    private void setOnClick(){
        mBinding.checkA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In the deselect branch the flag is set to false before setBg runs, so the
                // still-stored box is left unpainted. The map is cleared afterwards so that login
                // sees no choice.
                if(hashMap.containsKey(mBinding.checkA)){
                    isSelectMap.put("select",false);
                    setBg();
                    hashMap.clear();
                }else{
                   hashMap.clear();
                    isSelectMap.put("select",true);
                    // A and B store the text of their labels as read at tap time.
                    hashMap.put(mBinding.checkA,mBinding.tvOption1.getText().toString());
                    setBg();
                }

            }
        });
        mBinding.checkB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if(hashMap.containsKey(mBinding.checkB)){
                    isSelectMap.put("select",false);
                    setBg();
                    hashMap.clear();
                }else{
                   hashMap.clear();
                   isSelectMap.put("select",true);
                   hashMap.put(mBinding.checkB,mBinding.tvOption2.getText().toString());
                    setBg();
                }
            }
        });
        mBinding.checkC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(hashMap.containsKey(mBinding.checkC)){
                    isSelectMap.put("select",false);
                    setBg();
                    hashMap.clear();
                }else{
                    hashMap.clear();
                    isSelectMap.put("select",true);
                    // C to F store the fixed letters "C" to "F", so the option sent for them is
                    // that letter, not a label's text.
                    hashMap.put(mBinding.checkC,"C");
                    setBg();
                }
            }
        });
        mBinding.checkD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(hashMap.containsKey(mBinding.checkD)){
                    isSelectMap.put("select",false);
                    setBg();
                    hashMap.clear();
                }else{
                    hashMap.clear();
                    isSelectMap.put("select",true);
                    hashMap.put(mBinding.checkD,"D");
                    setBg();
                }

            }
        });
        mBinding.checkE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(hashMap.containsKey(mBinding.checkE)){
                    isSelectMap.put("select",false);
                    setBg();
                    hashMap.clear();
                }else{
                    hashMap.clear();
                    isSelectMap.put("select",true);
                    hashMap.put(mBinding.checkE,"E");
                    setBg();
                }

            }
        });
        mBinding.checkF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(hashMap.containsKey(mBinding.checkF)){
                    isSelectMap.put("select",false);
                    setBg();
                    hashMap.clear();
                }else{
                    hashMap.clear();
                    isSelectMap.put("select",true);
                    hashMap.put(mBinding.checkF,"F");
                    setBg();
                }

            }
        });
    }

    /**
     * Copies the arguments into an ExtendParam, runs the submit call on the io scheduler and
     * delivers the result on the main thread. ErrorHandleSubscriber with ResponseErrorListenerImpl
     * receives failures.
     */
    private void submitRequest(String warrantyType,String option,String name,String email,String phone,String orderNumber) {
        ExtendParam param=new ExtendParam();
        param.warrantyType=warrantyType;
        param.option=option;
        param.email=email;
        param.name=name;
        param.orderNumber=orderNumber;
        param.phone=phone;
       userVM.submit(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<ExtendBean>(this, new ResponseErrorListenerImpl()) {
                    @Override
                    public void onNext(ExtendBean data) {

                        Gson gson = new Gson();
                        String json = gson.toJson(data);
                        // Only the exact message "OK" navigates on. Any other reply leaves the
                        // form as it is with no toast. Calling equals on the constant also copes
                        // with a null message.
                        if("OK".equals(data.message)) {
                            startActivity(CommitActivity.class);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Shows the throwable's message as a toast, then passes the error to the
                        // base subscriber's handling.
                        ToastUtil.showShortToast(SendGiftActivity.this, t.getMessage());
                        super.onError(t);
                    }
                });
    }

    /**
     * Checks the selection, the user name, the email format (via Strings.isEmail) and the order
     * number in that order. The first failure shows a toast and returns. The phone field is not
     * validated and may be sent empty.
     */
    public void login(View view) {
        if(hashMap.isEmpty()){
            ToastUtil.showShortToast(this,"Check the required items");
            return;
        }
        // hashMap holds at most one entry, so after the loop option is that entry's value.
        Iterator<Map.Entry<ImageView, String>> iterator = hashMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<ImageView, String> next = iterator.next();
             option = next.getValue();
            Log.e("TAG",option);
        }
        String userName = mBinding.etUserName.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            ToastUtil.showShortToast(this,"user name cannot be empty");
            return;
        }

        String email = mBinding.etEmail.getText().toString().trim();
        if (!Strings.isEmail(email)) {
            ToastUtil.showShortToast(this, R.string.email_format_error);
            return;
        }
        String orderNumber = mBinding.etOrderNumber.getText().toString().trim();
        if (TextUtils.isEmpty(orderNumber)) {
            ToastUtil.showShortToast(this,"OrderNumber cannot be empty");
            return;
        }
        String desc = mBinding.etPhone.getText().toString().trim();
        // Sent with warranty type "1002", while VipBenefitsNew sends "1001".
        submitRequest("1002",option,userName,email,desc,orderNumber);
    }



}
