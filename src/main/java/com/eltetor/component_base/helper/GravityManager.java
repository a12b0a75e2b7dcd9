/*
 * Wraps the accelerometer. The constructor looks up the default sensor through the application's
 * SensorManager, register and unregister attach and detach this object, and each reading is
 * cloned, cached and forwarded to an optional listener. Calls to register should be paired with
 * unregister, and setListener may be called before or after registering.
 */
package com.eltetor.component_base.helper;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.eltetor.component_base.base.BaseApplication;

public class GravityManager implements SensorEventListener {
    private SensorManager sensorManager;
    private Sensor sensor;
    private float[] values = new float[3];
    private OnSensorListener listener;

    public GravityManager() {
        sensorManager = (SensorManager) BaseApplication.getsApplication().getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    public void register() {
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void unregister() {
        sensorManager.unregisterListener(this, sensor);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // Copies the array because the framework may reuse SensorEvent objects and their
            // values between callbacks.
            values = event.values.clone();
            // Readings are still cached when no listener is set.
            if (listener != null) {
                listener.onChanged(event, values);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public void setListener(OnSensorListener listener) {
        this.listener = listener;
    }

    public interface OnSensorListener {

        void onChanged(SensorEvent event, float[] values);
    }
}
