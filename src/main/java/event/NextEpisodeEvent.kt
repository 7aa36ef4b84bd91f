package event

import com.jeremyliao.liveeventbus.core.LiveEvent

/** Posted by the player's next button: play the next episode. */
class NextEpisodeEvent : LiveEvent
