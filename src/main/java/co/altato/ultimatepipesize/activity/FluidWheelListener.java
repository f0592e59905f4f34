/*
 * Scroll listener for the wheel whose item becomes fluidIndex. It disables the temperature wheel
 * while this wheel is moving. When scrolling ends on a new item, it rebuilds the temperature list,
 * reads tempIndex back from the temperature wheel and recalculates, in that order.
 */
package co.altato.ultimatepipesize.activity;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

class FluidWheelListener implements OnWheelScrollListener
{
	final MainActivity	activity;

	FluidWheelListener(final MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onScrollingFinished(final WheelView arg0)
	{
		try
		{
			activity.tempWheel.setEnabled(true);

			// onScrollingStarted disables tempWheel and stores the item it saw in scrollStartIndex;
			// here tempWheel is enabled again.
			activity.fluidIndex = arg0.getCurrentItem();

			// Recalculates only when the item differs from the one stored by onScrollingStarted.
			if (activity.scrollStartIndex != activity.fluidIndex)
			{
				// wheel stopped
				activity.updateTemperatures();
				// Read after updateTemperatures so that tempIndex matches the position the rebuilt
				// temperature wheel actually shows.
				activity.tempIndex = activity.tempWheel.getCurrentItem();
				activity.recalculate();
			}
		}
		catch (Exception e)
		{
			// The temperature wheel was enabled before the try body's other calls, so it stays
			// usable even if a rebuild or recalculation throws.
			e.printStackTrace();
		}
	}

	@Override
	public void onScrollingStarted(final WheelView arg0)
	{
		try
		{
			activity.tempWheel.setEnabled(false);
			activity.scrollStartIndex = arg0.getCurrentItem();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

}
