/*
 * Lets the user edit their profile and pick a country, state and city from linked spinners fed by
 * bundled JSON assets, then sends the changes to the server. onCreate parses the three asset
 * lists, fills the form from a Profile passed as JSON in the intent, and fills the country
 * spinner. Each country selection rebuilds the state list, and each state selection rebuilds the
 * city list, so choices flow country to state to city through onItemSelected. Saving validates the
 * form, posts an UpdateProfileRequest through Retrofit, and on a true status returns result code
 * 201 to the caller.
 */
package com.lanvaria.iplustv953422.admin;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.lanvaria.iplustv953422.R;
import com.lanvaria.iplustv953422.activity.base.BaseActivity;
import com.lanvaria.iplustv953422.model.Profile;
import com.lanvaria.iplustv953422.model.cities.Cities;
import com.lanvaria.iplustv953422.model.cities.City;
import com.lanvaria.iplustv953422.model.countries.Countries;
import com.lanvaria.iplustv953422.model.countries.Country;
import com.lanvaria.iplustv953422.model.requpdaeprofilereq.UpdateProfileRequest;
import com.lanvaria.iplustv953422.model.states.State;
import com.lanvaria.iplustv953422.model.states.States;
import com.lanvaria.iplustv953422.network.ApiClient;
import com.lanvaria.iplustv953422.network.ApiInterface;
import com.lanvaria.iplustv953422.utility.SharedPref;
import com.lanvaria.iplustv953422.utility.ValidationUtils;
import com.lanvaria.iplustv953422.utility.WhiteProgressDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditProfileActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    CircleImageView iv_profile;
    CardView click_camera;
    TextInputEditText et_name, et_email, et_mobile_number, et_password, et_user_name;
    Spinner sp_country, sp_state, sp_city;
    Button btn_save;
    TextView tv_pass;

    String name, user_name, email, mobile_number, password, image;
    /**
     * Each flag turns true after its spinner's first fill, so the profile's stored name is
     * preselected only once; later refills after a user change start at the first entry.
     */
    boolean isCountry, isState, isCity;
    ArrayAdapter countryAdapter, stateAdapter, cityAdapter;
    ArrayList<String> countryArray = new ArrayList<>();
    ArrayList<String> cityArray = new ArrayList<>();
    ArrayList<String> stateArray = new ArrayList<>();
    // Ids of the states shown in sp_state, same order as stateArray
    ArrayList<String> stateIdArray = new ArrayList<>();
    /**
     * Selected names, not ids, seeded from the profile and then overwritten by onItemSelected;
     * updateProfile sends these names.
     */
    String country, city, state;
    WhiteProgressDialog whiteProgressDialog;
    Countries countriesModel;
    States statesModel;
    Cities citiesModel;
    /**
     * Request code for AvtarActivity, matched together with result code 201 in onActivityResult.
     */
    private int REQUEST_AVATAR = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        callToolbar("Update Profile", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        init();
        getProfileDetails();
    }

    private void init() {
        whiteProgressDialog = new WhiteProgressDialog(this, 0);
        iv_profile = findViewById(R.id.iv_profile);
        click_camera = findViewById(R.id.click_camera);
        et_name = findViewById(R.id.et_name);
        et_user_name = findViewById(R.id.et_user_name);
        et_mobile_number = findViewById(R.id.et_mobile_number);
        et_email = findViewById(R.id.et_email);
        sp_country = findViewById(R.id.et_country);
        sp_state = findViewById(R.id.et_state);
        sp_city = findViewById(R.id.et_city);
        et_password = findViewById(R.id.et_password);
        tv_pass=findViewById(R.id.tv_pass);
        btn_save = findViewById(R.id.btn_save);

        click_camera.setOnClickListener(this);
        tv_pass.setOnClickListener(this);
        btn_save.setOnClickListener(this);

        sp_country.setOnItemSelectedListener(this);
        sp_state.setOnItemSelectedListener(this);
        sp_city.setOnItemSelectedListener(this);


        // getCountry, getState and getCity read these models with no null checks, so all three
        // assets must exist and parse before getProfileDetails runs.
        String countriesJson = loadJSONFromAsset("countries.json");
        Gson gson = new Gson();
        Type countriesType = new TypeToken<Countries>() {
        }.getType();
        countriesModel = gson.fromJson(countriesJson, countriesType);

        String statesJson = loadJSONFromAsset("states.json");
        Gson gsonState = new Gson();
        Type statesType = new TypeToken<States>() {
        }.getType();
        statesModel = gsonState.fromJson(statesJson, statesType);

        String citiesJson = loadJSONFromAsset("cities.json");
        Gson gsonCity = new Gson();
        Type citiesType = new TypeToken<Cities>() {
        }.getType();
        citiesModel = gsonCity.fromJson(citiesJson, citiesType);

    }

    private void getProfileDetails() {
        // The caller must pass the profile as a JSON string under the "profileData" extra.
        Profile profile = new Gson().fromJson(getIntent().getStringExtra("profileData"), Profile.class);
        image = profile.getImage();
        et_name.setText(profile.getName());
        et_email.setText(profile.getEmailId());
        et_mobile_number.setText(profile.getContactNumber());
        et_password.setText(profile.getPassword());
        Glide.with(this).load(image).apply(new RequestOptions()
                .placeholder(R.drawable.ic_user)
                .error(R.drawable.ic_user)).into(iv_profile);
        // Stored before getCountry so that the first fill of each spinner can preselect these
        // names.
        country = profile.getCountry();
        city = profile.getCity();
        state = profile.getState();
        // Starts the cascade: giving the country spinner an adapter and selection makes Android
        // call onItemSelected, which fills states, whose selection in turn fills cities.
        getCountry();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The three spinners share this listener, so the view id tells them apart.
        switch (parent.getId()) {
            case R.id.et_country:
                country = countryArray.get(position);
                // countryArray was built in the same order as the model's list, so one position
                // indexes both; selecting position 3 takes the fourth country's name and id.
                getState(String.valueOf(countriesModel.getCountries().get(position).getId()));
                break;

            case R.id.et_state:
                state = stateArray.get(position);
                // stateIdArray is parallel to stateArray, so the same position gives the id used
                // to filter cities.
                getCity(stateIdArray.get(position));
                break;

            case R.id.et_city:
                city = cityArray.get(position);
                break;

        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.click_camera:
                startActivityForResult(new Intent(this, AvtarActivity.class), REQUEST_AVATAR);
                break;

            case R.id.btn_save:
                if (validation()) {
                    updateProfile();
                }
                break;
            case R.id.tv_pass:
                startActivityForResult(new Intent(this,UpdatePasswordActivity.class),400);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The "data" string replaces image, which both validation (must be non-empty) and
        // updateProfile read.
        if (requestCode == REQUEST_AVATAR && resultCode == 201) {
            image = data.getStringExtra("data");
            Glide.with(this).load(image).into(iv_profile);
        }else if (requestCode==400&& resultCode==401)
        {
            // Only the field changes; validation later reads the password back from it.
            et_password.setText(data.getStringExtra("pass"));
        }
    }

    private void getCountry() {

        // countryArray is appended to without clearing, so this relies on getCountry running once,
        // as it does from getProfileDetails.
        for (int i = 0; i < countriesModel.getCountries().size(); i++) {
            countryArray.add(countriesModel.getCountries().get(i).getName());
        }

        countryAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, countryArray);
        countryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_country.setAdapter(countryAdapter);
        if (!isCountry) {
            if (country != null) {
                // Matches by exact name; a name missing from the list makes getPosition return -1.
                int spinnerPosition = countryAdapter.getPosition(country);
                sp_country.setSelection(spinnerPosition);
            }
            isCountry = true;
        }
    }

    private void getState(String countryId) {
        // Both lists are cleared together so they stay parallel by index.
        stateArray.clear();
        stateIdArray.clear();
        for (int i = 0; i < statesModel.getStates().size(); i++) {
            // Ids compare as strings, ignoring case; a country id of 12 becomes "12" and matches
            // states whose country id is "12".
            if (countryId.equalsIgnoreCase(statesModel.getStates().get(i).getCountryId())) {
                stateArray.add(statesModel.getStates().get(i).getName());
                stateIdArray.add(statesModel.getStates().get(i).getId());
            }
        }

        stateAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, stateArray);
        stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_state.setAdapter(stateAdapter);
        if (!isState) {
            if (state != null) {
                int spinnerPosition = stateAdapter.getPosition(state);
                sp_state.setSelection(spinnerPosition);
            }
            isState = true;
        }
    }

    private void getCity(String stateId) {
        cityArray.clear();
        for (int i = 0; i < citiesModel.getCities().size(); i++) {
            // Uses case-sensitive equals, unlike the state filter's equalsIgnoreCase.
            if (stateId.equals(citiesModel.getCities().get(i).getStateId())) {
                cityArray.add(citiesModel.getCities().get(i).getName());
            }
        }

        cityAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, cityArray);
        cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_city.setAdapter(cityAdapter);
        if (!isCity) {
            if (city != null) {
                int spinnerPosition = cityAdapter.getPosition(city);
                sp_city.setSelection(spinnerPosition);
            }
            isCity = true;

        }
    }

    /**
     * Sizes the buffer from available(), reads the asset in one read call and decodes it as UTF-8;
     * any IOException yields null instead.
     */
    public String loadJSONFromAsset(String file) {
        String json = null;
        try {
            InputStream is = getAssets().open(file);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");

        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;

    }

    /**
     * Copies the field text into the fields that updateProfile sends, so it must run first. Checks
     * go in order, and the first failure shows its toast and returns false; for example, a 5-digit
     * mobile number passes the empty check but fails the 10-character check.
     */
    private Boolean validation() {
        boolean isValid = false;
        name = et_name.getText().toString();
        user_name = et_user_name.getText().toString();
        email = et_email.getText().toString();
        mobile_number = et_mobile_number.getText().toString();
        password = et_password.getText().toString();

        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "Enter name", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(user_name)) {
            Toast.makeText(this, "Enter user name", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(email)) {
            Toast.makeText(this, "Enter email", Toast.LENGTH_SHORT).show();
        } else if (!ValidationUtils.isValidEmail(email)) {
            Toast.makeText(this, "Enter valid email", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mobile_number)) {
            Toast.makeText(this, "Enter mobile number", Toast.LENGTH_SHORT).show();
        } else if (mobile_number.length() < 10) {
            Toast.makeText(this, "The contact field must be at least 10 characters in length.", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, "Enter password", Toast.LENGTH_SHORT).show();
        } else if (ValidationUtils.isPasswordTooShort(password)) {
            Toast.makeText(this, "Password must be at least four characters long", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(image)) {
            Toast.makeText(this, "Enter image", Toast.LENGTH_SHORT).show();
        } else {
            isValid = true;
        }

        return isValid;
    }

    private void updateProfile() {
        // Shown here and dismissed in both callbacks, so every outcome closes it.
        whiteProgressDialog.show();
        UpdateProfileRequest updateProfileRequest = new UpdateProfileRequest();
        updateProfileRequest.setName(name);
        updateProfileRequest.setEmail(email);
        updateProfileRequest.setContact(mobile_number);
        updateProfileRequest.setCountry(country);
        updateProfileRequest.setState(state);
        updateProfileRequest.setCity(city);
        updateProfileRequest.setImage(image);
        updateProfileRequest.setDevicetoken(new SharedPref().getFcmKey());
        updateProfileRequest.setDevicetype("android");
        updateProfileRequest.setDeviceid("1");

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonElement> call = apiInterface.updateProfile(updateProfileRequest);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                whiteProgressDialog.dismiss();
                JsonElement res = response.body();
                // Retrofit gives a null body for non-success responses; that case, or a body with
                // no "status" key, shows "Server Error" instead of reaching handleRes.
                if (res == null || !res.getAsJsonObject().has("status")) {
                    Toast.makeText(EditProfileActivity.this, "Server Error", Toast.LENGTH_LONG).show();
                    return;
                }
                handleRes(res);
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                whiteProgressDialog.dismiss();
                Toast.makeText(EditProfileActivity.this, "Server Error", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Only a true status sets result 201 and closes; a false status leaves the screen open with no
     * message.
     */
    private void handleRes(JsonElement res) {
        boolean status = res.getAsJsonObject().get("status").getAsBoolean();
        if (status) {
            Intent returnIntent = new Intent();
            setResult(201, returnIntent);
            finish();
        }
    }
}
